// Stand-in for the host platform: keyboard shortcuts.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField val ENTER = ShortcutSet(KeyStroke.getKeyStroke("ENTER"))
  @JvmStatic fun getMoveUp(): ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke("UP"))
  @JvmStatic fun getMoveDown(): ShortcutSet = ShortcutSet(KeyStroke.getKeyStroke("DOWN"))
}
