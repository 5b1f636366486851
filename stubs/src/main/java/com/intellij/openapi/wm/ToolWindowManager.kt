// Stand-in for the host platform: the tool windows of a project (a project service; a plain one holding
// no windows when no implementation is registered).
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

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

/** A manager of a project for which no tool window manager is registered: it has no tool windows. */
class PlainToolWindowManager : ToolWindowManager() {
  override fun getToolWindow(id: String?): ToolWindow? = null
}
