// Stand-in for the host platform: the spinning icon shown while something runs (drawn empty here).
package com.intellij.ui

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class SpinningProgressIcon : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth(): Int = 16
  override fun getIconHeight(): Int = 16
}
