package com.intellij.scientific.py.tables.api

import com.intellij.database.datagrid.DataGrid
import com.intellij.database.datagrid.GridPanel
import com.intellij.database.run.ui.table.TableResultView
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.project.Project
import com.intellij.ui.components.TwoSideComponent
import com.jetbrains.python.debugger.PyDebugValue
import java.awt.BorderLayout
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.table.DefaultTableModel

/**
 * Makes the new data-viewer table: a data grid over the value's data (read from the value's frame),
 * whose toolbar holds the grid's own actions on the left and the given group on the right.
 */
object PyDataViewTableFactoryImpl {
  @JvmStatic
  fun createTable(project: Project, debugValue: PyDebugValue, modifiedVarName: String?, format: String, slicing: String?,
                  rightToolbarGroup: ActionGroup, onGridCreated: (DataGrid) -> Unit): JPanel {
    val model = DefaultTableModel()
    debugValue.frameAccessor?.getArrayItems(debugValue, slicing ?: modifiedVarName ?: debugValue.name, format)?.let { chunk ->
      model.setDataVector(chunk.data.map { it.toTypedArray() }.toTypedArray(), chunk.columnLabels.toTypedArray())
    }
    val view = TableResultView(model)
    val manager = ActionManager.getInstance()
    val toolbar = TwoSideComponent(manager.createActionToolbar("DataGrid", DefaultActionGroup(), true).component,
                                   manager.createActionToolbar("DataGrid", rightToolbarGroup, true).component)
    val grid = DataGrid(view, GridPanel(JScrollPane(view), toolbar))
    onGridCreated(grid)
    return GridHolder(grid)
  }

  private class GridHolder(val grid: DataGrid) : JPanel(BorderLayout()), Disposable {
    init {
      add(grid.panel, BorderLayout.CENTER)
    }

    override fun dispose() = grid.dispose()
  }
}
