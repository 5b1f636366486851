/*
 * Opens a fixed help page about scientific data viewing in the browser when performed. Its update
 * step keeps the action hidden and disabled.
 */
package com.intellij.python.scientific.powerfuldataviewer.actions

import com.intellij.ide.BrowserUtil
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

class DataViewOpenDocumentationAction : DumbAwareAction() {
  /**
   * Update may run on a background thread, which suits this update because it only sets
   * presentation flags.
   */
  override fun getActionUpdateThread() = ActionUpdateThread.BGT
  override fun actionPerformed(e: AnActionEvent) {
    val helpLink = "https://www.jetbrains.com/help/pycharm/python-scientific-data-viewing-and-data-analysis.html"
    BrowserUtil.browse(helpLink)
  }

  override fun update(e: AnActionEvent) {
    // Runs on every update, so wherever the platform updates this action, it stays hidden and
    // disabled.
    e.presentation.isEnabledAndVisible = false
  }
}
