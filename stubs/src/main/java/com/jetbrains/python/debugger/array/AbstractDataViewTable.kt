// Stand-in for the host platform: the old data-viewer table (a JTable in a scroll pane).
package com.jetbrains.python.debugger.array

import com.jetbrains.python.debugger.ArrayChunk
import javax.swing.JScrollPane
import javax.swing.JTable
import javax.swing.table.DefaultTableModel

abstract class AbstractDataViewTable {
  val table: JTable = JTable()
  val scrollPane: JScrollPane = JScrollPane(table)

  open fun setChunk(chunk: ArrayChunk) {
    table.model = DefaultTableModel(chunk.data.map { it.toTypedArray() }.toTypedArray(), chunk.columnLabels.toTypedArray())
  }
}
