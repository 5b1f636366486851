/*
 * Forwards the imported-configs notification to the startup activity, but skips it once the
 * project is disposed.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

internal class ImportedConfigsNotifier(
  private val project: Project,
  private val activity: ThinClientStartupActivity,
) {
  suspend fun notifyIfActive() {
    if (project.isDisposed) return
    activity.notifyAboutImportedConfigs(project)
  }
}
