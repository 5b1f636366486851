// Stand-in for the host platform: usage statistics of the data viewer (kept as a list of events here).
package com.jetbrains.python.debugger.statistics

import com.intellij.openapi.project.Project

object PyDataViewerCollector {
  @JvmStatic
  val events: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

  @JvmStatic
  fun logDataSlicingApplied(isNewTable: Boolean) {
    events += "slicing new=$isNewTable"
  }

  @JvmStatic
  fun logDataFormattingApplied(isNewTable: Boolean) {
    events += "formatting new=$isNewTable"
  }

  @JvmStatic
  fun logDataOpened(project: Project, type: String?, dimensions: Int?, rows: Int, columns: Int, isNewTable: Boolean) {
    events += "opened $type dims=$dimensions $rows x $columns new=$isNewTable"
  }
}
