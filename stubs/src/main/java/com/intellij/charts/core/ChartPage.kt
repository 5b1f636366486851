// Stand-in for the host platform: a chart page; a plot is a component holding the plot's spec (nothing is drawn).
package com.intellij.charts.core

import com.intellij.charts.settings.SeriesSettingsPanel
import java.awt.Component
import javax.swing.JPanel

class PlotComponent(val spec: Map<String, Any>) : JPanel()

class ChartPage(val mode: SeriesSettingsPanel.Mode) {
  fun createPlot(spec: Map<String, Any>): Component? = PlotComponent(spec)
}
