// Stand-in for the host platform: tool window ids, and a tool window (its id, content and visibility).
package com.intellij.openapi.wm

object ToolWindowId {
  const val PROJECT_VIEW: String = "Project"
}

open class ToolWindow(val id: String) {
  var isVisible: Boolean = false
    private set

  fun show() {
    isVisible = true
  }

  open val component: javax.swing.JComponent = javax.swing.JPanel()
  open val contentManagerIfCreated: Any? get() = this
}
