// Stand-in for the host platform: the platform's icons (empty placeholders of icon size).
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

private class EmptyIcon(private val name: String) : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth(): Int = 16
  override fun getIconHeight(): Int = 16
  override fun toString(): String = name
}

object AllIcons {
  object Debugger {
    @JvmField val Console: Icon = EmptyIcon("Debugger.Console")
  }

  object General {
    @JvmField val ContextHelp: Icon = EmptyIcon("General.ContextHelp")
    @JvmField val Warning: Icon = EmptyIcon("General.Warning")
  }
}
