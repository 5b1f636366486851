package com.intellij.scientific.py.tables.panel.statistics

/** CSS colour declarations of the statistics HTML. */
object HtmlSettings {
  const val COLOR_BAR_FILL_COLOR: String = "color: ${HistogramSettings.BAR_FILL_COLOR};"
  const val COLOR_GRAY: String = "color: ${HistogramSettings.LABEL_COLOR_GRAY};"
  const val COLOR_TOOLTIP_FOREGROUND: String = "color: ${HistogramSettings.TOOLTIP_FOREGROUND};"
  const val COLOR_RED: String = "color: #E55765;"
}
