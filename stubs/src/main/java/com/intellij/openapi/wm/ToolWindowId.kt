// Stand-in for the host platform: tool window ids.
package com.intellij.openapi.wm

object ToolWindowId {
  const val PROJECT_VIEW: String = "Project"
}

/** A tool window that only knows its id and whether it was shown. */
open class BasicToolWindow(private val toolWindowId: String) : ToolWindow {
  private var visible: Boolean = false

  override fun getId(): String = toolWindowId

  override fun isVisible(): Boolean = visible

  override fun show(runnable: Runnable?) {
    visible = true
    runnable?.run()
  }
}
