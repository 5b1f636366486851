// Stand-in for the host platform: theme colours, borders and scaled sizes.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Dimension
import java.awt.Font
import javax.swing.BorderFactory
import javax.swing.border.Border

class JBDimension(width: Int, height: Int) : Dimension(width, height)

class JBFont private constructor(font: Font) : Font(font) {
  companion object {
    @JvmStatic
    fun label(): JBFont = JBFont(Font(Font.SANS_SERIF, Font.PLAIN, 13))
  }
}

object JBUI {
  object CurrentTheme {
    object ToolWindow {
      @JvmStatic
      fun background(): Color = Color(0xF7F8FA)
    }

    object StatusBar {
      object Widget {
        @JvmStatic fun borderName(): String = "StatusBar.Widget.border"
        @JvmStatic fun iconBorderName(): String = "StatusBar.Widget.iconBorder"
      }
    }

    object Editor {
      @JvmField
      val BORDER_COLOR: Color = Color(0xEBECF0)
    }
  }

  object Borders {
    @JvmStatic
    fun empty(offset: Int): Border = BorderFactory.createEmptyBorder(offset, offset, offset, offset)
  }
}
