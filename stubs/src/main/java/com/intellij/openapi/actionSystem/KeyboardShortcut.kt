// Stand-in for the host platform: a keyboard shortcut (one or two keystrokes).
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

open class Shortcut

class KeyboardShortcut(val firstKeyStroke: KeyStroke, val secondKeyStroke: KeyStroke?) : Shortcut()
