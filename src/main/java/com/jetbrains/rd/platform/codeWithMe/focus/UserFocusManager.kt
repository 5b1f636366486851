package com.jetbrains.rd.platform.codeWithMe.focus

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** Where the user of this process has its focus: the active tool window, if any. */
@Service(Service.Level.PROJECT)
class UserFocusManager {
  @Volatile var currentActiveToolWindowId: String? = null

  companion object {
    fun getInstance(project: Project): UserFocusManager = project.service()
  }
}
