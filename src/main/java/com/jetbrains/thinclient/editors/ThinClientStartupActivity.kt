package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The thin client's startup activity: tells each opened project that settings were imported from the host. */
class ThinClientStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    ImportedConfigsNotifier(project, this).notifyIfActive()
  }

  suspend fun notifyAboutImportedConfigs(project: Project) {
    Notification("", "", PlatformFrontendSplitBundle.message("notification.imported.configs"), NotificationType.INFORMATION).notify(project)
  }
}
