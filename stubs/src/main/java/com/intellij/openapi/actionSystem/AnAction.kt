// Stand-in for the host platform: an action with a text, update() and actionPerformed().
package com.intellij.openapi.actionSystem

import javax.swing.Icon

abstract class AnAction(text: String? = null, description: String? = null, icon: Icon? = null) {
  var templateText: String? = text
  val templatePresentation: Presentation = Presentation(text)

  open fun update(e: AnActionEvent) {}
  abstract fun actionPerformed(e: AnActionEvent)
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
}

enum class ActionUpdateThread { EDT, BGT }

class Presentation(var text: String? = null) {
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  var isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
    set(value) {
      isEnabled = value
      isVisible = value
    }
}
