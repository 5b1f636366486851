// Stand-in for the host platform: menus of actions.
package com.intellij.openapi.actionSystem.impl

import javax.swing.JMenu
import javax.swing.JMenuItem

class ActionMenu(text: String) : JMenu(text)

class ActionMenuItem(text: String) : JMenuItem(text)
