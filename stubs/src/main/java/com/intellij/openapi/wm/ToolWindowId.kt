// Stand-in for the host platform: tool window ids.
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
}
