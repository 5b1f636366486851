// Stand-in for the host platform: detaches modules from a project (their files stay).
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project

object ModuleDeleteProvider {
  @JvmStatic
  fun detachModules(project: Project, modules: Array<Module>) {
    modules.forEach { ModuleManager.getInstance(project).removeModule(it) }
  }
}
