// Stand-in for the host platform: the table view of a data grid, with its local filter.
package com.intellij.database.run.ui.table

import javax.swing.JTable
import javax.swing.table.TableModel

class LocalFilterState {
  var isEnabled: Boolean = true
    private set

  fun setEnabled(enabled: Boolean) {
    isEnabled = enabled
  }
}

open class TableResultView(model: TableModel) : JTable(model) {
  val localFilterState: LocalFilterState? = LocalFilterState()
}
