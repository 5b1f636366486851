// Stand-in for the host platform: a data grid (its result view and panel).
package com.intellij.database.datagrid

import com.intellij.openapi.Disposable
import javax.swing.JComponent

open class DataGrid(val resultView: JComponent, val panel: GridPanel) : Disposable {
  override fun dispose() {}
}
