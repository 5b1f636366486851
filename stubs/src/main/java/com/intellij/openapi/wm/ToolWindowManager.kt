// Stand-in for the host platform: the tool windows of a project (a project service; a plain one holding
// the registered windows when no implementation is registered).
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.toolWindow.InternalDecoratorImpl
import javax.swing.JPanel

abstract class ToolWindowManager {
  abstract fun getToolWindow(id: String?): ToolWindow?

  open val toolWindowIds: Array<String> get() = emptyArray()

  companion object {
    private val plain = java.util.WeakHashMap<Project, PlainToolWindowManager>()

    @JvmStatic fun getInstance(project: Project): ToolWindowManager =
      runCatching { project.getService(ToolWindowManager::class.java) }.getOrNull()
      ?: synchronized(plain) { plain.getOrPut(project) { PlainToolWindowManager() } }
  }
}

/** Holds the tool windows registered on it. */
class PlainToolWindowManager : ToolWindowManager() {
  private val windows = LinkedHashMap<String, ToolWindow>()

  override val toolWindowIds: Array<String> get() = synchronized(windows) { windows.keys.toTypedArray() }

  override fun getToolWindow(id: String?): ToolWindow? = synchronized(windows) { windows[id] }

  /** Adds a tool window with an empty content panel, held in its decorator. */
  fun registerToolWindow(id: String): ToolWindow = synchronized(windows) {
    windows.getOrPut(id) { com.intellij.openapi.wm.ex.ToolWindowImpl(id, InternalDecoratorImpl(JPanel())) }
  }
}
