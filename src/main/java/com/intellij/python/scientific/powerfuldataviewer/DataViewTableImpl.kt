package com.intellij.python.scientific.powerfuldataviewer

import com.intellij.openapi.util.Pair
import com.jetbrains.python.debugger.array.AbstractDataViewTable
import javax.swing.JTable

/**
 * The old data-viewer table of a panel: it reports the focused cell to the panel's focus label and
 * goes to a cell on request.
 */
class DataViewTableImpl(private val panel: PowerfulPyDataViewerPanel, autoResize: Boolean) : AbstractDataViewTable() {
  init {
    table.autoResizeMode = if (autoResize) JTable.AUTO_RESIZE_ALL_COLUMNS else JTable.AUTO_RESIZE_OFF
    table.setCellSelectionEnabled(true)
    val listener = javax.swing.event.ListSelectionListener { reportFocus() }
    table.selectionModel.addListSelectionListener(listener)
    table.columnModel.selectionModel.addListSelectionListener(listener)
  }

  private fun reportFocus() {
    panel.focusConsumer.accept(Pair(table.selectedRow, table.selectedColumn))
  }

  /** Selects and shows the cell (row, column); out-of-range cells are ignored. */
  fun goToCell(cell: Pair<Int, Int>) {
    val (row, column) = cell.first to cell.second
    if (row !in 0 until table.rowCount || column !in 0 until table.columnCount) return
    table.changeSelection(row, column, false, false)
  }
}
