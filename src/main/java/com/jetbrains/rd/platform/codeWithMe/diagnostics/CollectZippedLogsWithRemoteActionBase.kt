package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.io.File
import kotlinx.coroutines.runBlocking

/** Collects the logs of this process (and of its remote peers when asked) into one zip file. */
abstract class CollectZippedLogsWithRemoteActionBase : AnAction() {
  abstract fun getProductName(project: Project?): String

  abstract suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File?

  /** The zip of the last run of the action. */
  @Volatile
  var lastResult: File? = null
    private set

  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project
    lastResult = runBlocking { collectLogs(project, true) }
    LOG.info("${getProductName(project)}: logs collected in $lastResult")
  }

  private companion object {
    val LOG = Logger.getInstance(CollectZippedLogsWithRemoteActionBase::class.java)
  }
}
