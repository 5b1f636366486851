// Stand-in for the host platform: theme colours (named ones fall back to their default).
package com.intellij.ui

import java.awt.Color

open class JBColor(rgb: Int) : Color(rgb) {
  companion object {
    @JvmField val PanelBackground: Color = Color(0xF2F2F2)
    @JvmField val border: Color = Color(0xC4C4C4)

    @JvmStatic fun foreground(): Color = Color.BLACK
    @JvmStatic fun background(): Color = Color.WHITE
    @JvmStatic fun namedColor(name: String, default: Color): Color = default
  }
}
