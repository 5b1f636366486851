// Stand-in for the host platform: the debug sessions of a project (none run here).
package com.intellij.xdebugger

import com.intellij.openapi.project.Project

class XDebugSession

class XDebuggerManager private constructor() {
  var currentSession: XDebugSession? = null

  companion object {
    private val managers = java.util.WeakHashMap<Project, XDebuggerManager>()
    @JvmStatic
    fun getInstance(project: Project): XDebuggerManager = synchronized(managers) { managers.getOrPut(project) { XDebuggerManager() } }
  }
}
