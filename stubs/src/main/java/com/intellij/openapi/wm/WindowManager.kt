// Stand-in for the host platform: frames and status bars of projects.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

open class WindowManager {
  private val statusBars = ConcurrentHashMap<Project, StatusBar>()
  fun setStatusBar(project: Project, statusBar: StatusBar) { statusBars[project] = statusBar }
  fun getStatusBar(project: Project): StatusBar? = statusBars[project]

  companion object {
    private val instance = WindowManager()
    @JvmStatic fun getInstance(): WindowManager = instance
  }
}
