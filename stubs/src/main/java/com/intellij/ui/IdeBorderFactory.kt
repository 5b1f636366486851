// Stand-in for the host platform: makes side borders.
package com.intellij.ui

import java.awt.Color
import javax.swing.border.Border
import javax.swing.border.MatteBorder

open class SideBorder(color: Color, mask: Int) : MatteBorder(
  if (mask and TOP != 0) 1 else 0, if (mask and LEFT != 0) 1 else 0, if (mask and BOTTOM != 0) 1 else 0, if (mask and RIGHT != 0) 1 else 0, color) {
  companion object {
    const val LEFT: Int = 1
    const val TOP: Int = 2
    const val RIGHT: Int = 4
    const val BOTTOM: Int = 8
    const val ALL: Int = 15
  }
}

object IdeBorderFactory {
  @JvmStatic
  fun createBorder(color: Color, borders: Int): Border = SideBorder(color, borders)

  @JvmStatic
  fun createBorder(borders: Int): Border = SideBorder(Color.GRAY, borders)
}
