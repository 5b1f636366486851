// Stand-in for the host platform: theme colours, borders and scaled sizes.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Dimension
import java.awt.Font
import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.border.Border

class JBDimension(width: Int, height: Int) : Dimension(width, height)

class JBFont private constructor(font: Font) : Font(font) {
  fun biggerOn(size: Float): JBFont = JBFont(deriveFont(this.size2D + size))

  fun asBold(): JBFont = JBFont(deriveFont(Font.BOLD))

  companion object {
    @JvmStatic
    fun label(): JBFont = JBFont(Font(Font.SANS_SERIF, Font.PLAIN, 13))

    @JvmStatic
    fun regular(): JBFont = label()

    @JvmStatic
    fun h1(): JBFont = JBFont(Font(Font.SANS_SERIF, Font.BOLD, 20))

    @JvmStatic
    fun medium(): JBFont = JBFont(Font(Font.SANS_SERIF, Font.PLAIN, 12))
  }
}

/** A scaled value; scale 1 here. */
class JBValue(private val value: Int) {
  fun get(): Int = value
  val float: Float get() = value.toFloat()
}

object JBUI {
  @JvmStatic
  fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  @JvmStatic
  fun scale(value: Int): Int = value

  @JvmStatic
  fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets = JBInsets(top, left, bottom, right)

  @JvmStatic
  fun insets(topBottom: Int, leftRight: Int): JBInsets = JBInsets(topBottom, leftRight, topBottom, leftRight)

  @JvmStatic
  fun insetsTop(top: Int): JBInsets = JBInsets(top, 0, 0, 0)

  @JvmStatic
  fun insetsBottom(bottom: Int): JBInsets = JBInsets(0, 0, bottom, 0)

  @JvmStatic
  fun emptyInsets(): JBInsets = JBInsets.emptyInsets()

  object CurrentTheme {
    object Validator {
      @JvmStatic fun warningBackgroundColor(): java.awt.Color = java.awt.Color(0xFFF6DE)
    }

    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): java.awt.Insets = java.awt.Insets(3, 8, 3, 8)
      }

      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(12)
      }
    }

    object LicenseDialog {
      @JvmStatic
      fun getSeparatorColor(): Color = Color(0xEBECF0)

      object LicenseList {
        @JvmStatic
        fun getSeparatorColor(): Color = Color(0xEBECF0)

        @JvmStatic
        fun getLicenseIdColor(): Color = Color(0x818594)

        @JvmStatic
        fun getLicenseDetailsColor(): Color = Color(0x818594)
      }

      object LicenseServer {
        @JvmStatic
        fun getSeparatorColor(): Color = Color(0xEBECF0)
      }
    }

    object Popup {
      object Selection {
        @JvmField
        val ARC: JBValue = JBValue(8)

        @JvmField
        val LEFT_RIGHT_INSET: JBValue = JBValue(12)
      }
    }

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

    @JvmStatic
    fun empty(): JBEmptyBorder = JBEmptyBorder(0, 0, 0, 0)

    @JvmStatic
    fun empty(topBottom: Int, leftRight: Int): JBEmptyBorder = JBEmptyBorder(topBottom, leftRight, topBottom, leftRight)

    @JvmStatic
    fun empty(top: Int, left: Int, bottom: Int, right: Int): JBEmptyBorder = JBEmptyBorder(top, left, bottom, right)

    @JvmStatic
    fun empty(insets: Insets): JBEmptyBorder = JBEmptyBorder(insets)

    @JvmStatic
    fun emptyTop(offset: Int): JBEmptyBorder = JBEmptyBorder(offset, 0, 0, 0)

    @JvmStatic
    fun emptyRight(offset: Int): JBEmptyBorder = JBEmptyBorder(0, 0, 0, offset)

    @JvmStatic
    fun customLine(color: Color): Border = BorderFactory.createMatteBorder(1, 1, 1, 1, color)

    @JvmStatic
    fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)

    @JvmStatic
    fun compound(outside: Border?, inside: Border?): Border = BorderFactory.createCompoundBorder(outside, inside)
  }
}
