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

class JBValue(private val value: Float) {
  val float: Float get() = value
  fun get(): Int = value.toInt()
}

object JBUI {
  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): java.awt.Insets = java.awt.Insets(top, left, bottom, right)

  object CurrentTheme {
    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): java.awt.Insets = java.awt.Insets(3, 8, 3, 8)
      }

      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(12f)
      }
    }

    object ToolWindow {
      @JvmStatic
      fun background(): Color = Color(0xF7F8FA)
    }

    object Editor {
      @JvmField
      val BORDER_COLOR: Color = Color(0xEBECF0)
    }
  }

  object Borders {
    @JvmStatic
    fun empty(offset: Int): Border = BorderFactory.createEmptyBorder(offset, offset, offset, offset)
    @JvmStatic fun empty(): Border = BorderFactory.createEmptyBorder()
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)
    @JvmStatic fun emptyTop(top: Int): Border = BorderFactory.createEmptyBorder(top, 0, 0, 0)
  }
}
