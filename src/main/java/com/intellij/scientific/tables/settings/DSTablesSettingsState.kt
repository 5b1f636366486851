package com.intellij.scientific.tables.settings

/** Application-wide settings of the data-science tables. */
class DSTablesSettingsState private constructor() {
  /** Whether the grid's local filter row is on in the debugger's data view. */
  var showDGLocalFiltersInDataView: Boolean = true

  companion object {
    private val instance = DSTablesSettingsState()

    @JvmStatic
    fun getInstance(): DSTablesSettingsState = instance
  }
}
