// Stand-in for the host platform: another plug-in's action that opens a data table in a new editor tab; the action
// registry registers it under OpenDSTableInNewTab. It opens nothing.
package com.intellij.database.datagrid

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

class OpenTableInNewTabAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}
