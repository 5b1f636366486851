// Stand-in for the host platform: the platform icons (empty 16x16 icons here).
package com.intellij.icons

import javax.swing.Icon
import java.awt.Component
import java.awt.Graphics

private class EmptyIcon : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth(): Int = 16
  override fun getIconHeight(): Int = 16
}

object AllIcons {
  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = EmptyIcon()
  }

  object Debugger {
    @JvmField val Console: Icon = EmptyIcon()
  }

  object Actions {
    @JvmField val StartDebugger: Icon = EmptyIcon()
    @JvmField val Suspend: Icon = EmptyIcon()
    @JvmField val RunAll: Icon = EmptyIcon()
    @JvmField val Close: Icon = EmptyIcon()
    @JvmField val CloseHovered: Icon = EmptyIcon()
  }

  object Ide {
    @JvmField val External_link_arrow: Icon = EmptyIcon()
  }

  object Plugins {
    @JvmField val PluginLogo: Icon = EmptyIcon()
    @JvmField val Disabled: Icon = EmptyIcon()
  }

  object General {
    @JvmField val ContextHelp: Icon = EmptyIcon()
    @JvmField val Warning: Icon = EmptyIcon()
    @JvmField val Add: Icon = EmptyIcon()
    @JvmField val BalloonInformation: Icon = EmptyIcon()
    @JvmField val SuccessLogin: Icon = EmptyIcon()
    @JvmField val NotificationWarning: Icon = EmptyIcon()
  }
}
