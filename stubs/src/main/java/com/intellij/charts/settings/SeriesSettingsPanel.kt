// Stand-in for the host platform: the series settings of a chart page.
package com.intellij.charts.settings

class SeriesSettingsPanel {
  enum class Mode { WITH_COLUMNS_LIST, WITHOUT_COLUMNS_LIST }
}
