// Stand-in for the host platform: keyboard shortcuts and data sinks of UI components.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField val ESCAPE: ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke("ESCAPE"))
  @JvmField val ENTER: ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke("ENTER"))
  @JvmStatic fun getMoveUp(): ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke("UP"))
  @JvmStatic fun getMoveDown(): ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke("DOWN"))
}

// DataSink, PlatformCoreDataKeys and PlatformDataKeys are declared in Java (DataSink.java, PlatformCoreDataKeys.java, PlatformDataKeys.java).
