package com.intellij.python.scientific.powerfuldataviewer.actions

import com.intellij.database.datagrid.DataGrid
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.python.scientific.powerfuldataviewer.PowerfulPyDataViewerPanel
import java.nio.file.Files
import java.nio.file.Paths
import javax.swing.JTable

/** Writes the shown table as <expression>.csv into the project's base directory. */
class ExportTableAction : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val panel = e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_PANEL_DATA_KEY) ?: return
    val base = panel.project.basePath ?: return
    val table = (e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_NEW_TABLE_KEY)?.resultView as? JTable)
                ?: e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_OLD_TABLE_KEY)?.table ?: return
    val rows = listOf((0 until table.columnCount).map { table.getColumnName(it) }) +
               (0 until table.rowCount).map { r -> (0 until table.columnCount).map { c -> table.getValueAt(r, c)?.toString() ?: "" } }
    val name = (panel.modifiedVarName ?: panel.debugValue?.name ?: "table").replace(Regex("[^A-Za-z0-9_.-]"), "_")
    Files.writeString(Paths.get(base, "$name.csv"), rows.joinToString("\n", postfix = "\n") { row -> row.joinToString(",") { csv(it) } })
  }

  private fun csv(text: String): String = if (text.any { it == ',' || it == '"' || it == '\n' }) "\"" + text.replace("\"", "\"\"") + "\"" else text
}
