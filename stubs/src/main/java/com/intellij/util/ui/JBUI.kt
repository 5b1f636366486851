// Stand-in for the host platform: scaled insets, borders and theme metrics.
package com.intellij.util.ui

import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.border.Border

class JBValue(private val value: Float) {
  val float: Float get() = value
  fun get(): Int = value.toInt()
}

object JBUI {
  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): Insets = Insets(top, left, bottom, right)

  object Borders {
    @JvmStatic fun emptyTop(top: Int): Border = BorderFactory.createEmptyBorder(top, 0, 0, 0)
    @JvmStatic fun empty(): Border = BorderFactory.createEmptyBorder()
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)
  }

  object CurrentTheme {
    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): Insets = Insets(3, 8, 3, 8)
      }

      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(12f)
      }
    }
  }
}
