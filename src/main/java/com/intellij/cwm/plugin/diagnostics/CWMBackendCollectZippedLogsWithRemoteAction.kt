/*
 * Shows a dumb-mode-capable action for collecting zipped logs only when remote client sessions
 * exist. The getProductName and collectLogs overrides fill hooks of
 * CollectZippedLogsWithRemoteActionBase, and collectLogs passes the project and client-log flag to
 * collectLogsBackend.
 */
package com.intellij.cwm.plugin.diagnostics

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CollectZippedLogsWithRemoteActionBase
import com.jetbrains.rdserver.diagnostics.collectLogsBackend

import java.io.File

class CWMBackendCollectZippedLogsWithRemoteAction : CollectZippedLogsWithRemoteActionBase(), DumbAware {

  /**
   * update runs on a background thread, so the session lookups in canCollectRemoteLogs stay off
   * the UI thread.
   */
  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) {
    val project = e.project
    // A null project hides the action, even though canCollectRemoteLogs could fall back to
    // application sessions.
    e.presentation.isEnabledAndVisible = project != null && canCollectRemoteLogs(project)
  }

  override fun getProductName(project: Project?): String {
    // The project argument is ignored, so every project gets the same bundle message.
    return PlatformSplitBundle.getMessage(PRODUCT_NAME_KEY)
  }

  override suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File? {
    return collectLogsBackend(project, collectClientLogs)
  }

  /**
   * A project with zero remote sessions while the application has one still yields true.
   */
  fun canCollectRemoteLogs(project: Project?): Boolean {
    val remoteSessions =
      if (project != null) ClientSessionsUtil.sessions(
        project,
        ClientKind.REMOTE
      )
      else null
    // Without a project, or if the project gives no sessions, look at the application's remote sessions
    return (remoteSessions?.takeIf { it.isNotEmpty() } ?: ClientSessionsUtil.sessions(getApplication(), ClientKind.REMOTE))
      .isNotEmpty()
  }

  companion object {
    // Bundle key of the product name
    private const val PRODUCT_NAME_KEY = ""
  }
}
