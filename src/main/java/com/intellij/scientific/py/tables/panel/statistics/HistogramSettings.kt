package com.intellij.scientific.py.tables.panel.statistics

/** Colours of the column histograms. */
object HistogramSettings {
  const val TOOLTIP_BACKGROUND: String = "#F7F8FA"
  const val TOOLTIP_FOREGROUND: String = "#6C707E"
  const val BAR_FILL_COLOR: String = "#3574F0"
  const val LABEL_COLOR_GRAY: String = "#818594"
}
