// Stand-in for the host platform: the project a settings page belongs to (none known here).
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

object SettingsTreeView {
  @JvmStatic fun prepareProject(project: Project?, configurable: Configurable): Project? = project
}
