// Stand-in for the host platform: the tool windows of a project.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.toolWindow.InternalDecoratorImpl
import javax.swing.JComponent
import javax.swing.JPanel

open class ToolWindowManager(val project: Project) {
  private val windows = LinkedHashMap<String, ToolWindow>()

  open val toolWindowIds: Array<String>
    get() = synchronized(windows) { windows.keys.toTypedArray() }

  open fun getToolWindow(id: String?): ToolWindow? = synchronized(windows) { windows[id] }

  /** Adds a tool window with an empty content panel, held in its decorator. */
  fun registerToolWindow(id: String): ToolWindow = synchronized(windows) {
    windows.getOrPut(id) { com.intellij.openapi.wm.ex.ToolWindowImpl(id, InternalDecoratorImpl(JPanel())) }
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, ToolWindowManager>()

    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager = synchronized(managers) { managers.getOrPut(project) { ToolWindowManager(project) } }
  }
}
