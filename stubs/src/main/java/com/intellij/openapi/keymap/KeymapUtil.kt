// Stand-in for the host platform: the text of a shortcut.
package com.intellij.openapi.keymap

import com.intellij.openapi.actionSystem.KeyboardShortcut
import com.intellij.openapi.actionSystem.Shortcut
import java.awt.event.KeyEvent

object KeymapUtil {
  @JvmStatic
  fun getShortcutText(shortcut: Shortcut): String =
    (shortcut as? KeyboardShortcut)?.firstKeyStroke?.let { KeyEvent.getKeyText(it.keyCode) } ?: ""
}
