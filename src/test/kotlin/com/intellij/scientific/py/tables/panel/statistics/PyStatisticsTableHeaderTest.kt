package com.intellij.scientific.py.tables.panel.statistics

import com.intellij.charts.core.PlotComponent
import com.intellij.database.run.ui.table.TableResultView
import com.intellij.database.run.ui.table.statisticsPanel.StatisticsPanelMode
import com.intellij.scientific.tables.api.ColumnDescriptionStatistics
import com.intellij.scientific.tables.api.ColumnVisualisationType
import com.intellij.scientific.tables.api.ColumnVisualizationData
import com.intellij.scientific.tables.api.ColumnVisualizationDataAxisXLabels
import com.intellij.scientific.tables.api.ColumnVisualizationDataTooltip
import com.intellij.scientific.tables.api.DSTableDataRetrieverFromDataSource
import com.intellij.scientific.tables.api.DSTableDataSource
import com.intellij.scientific.tables.api.DescriptionStatisticsValue
import com.intellij.scientific.tables.api.TooltipFieldFormat
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Component
import java.awt.Container
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingUtilities
import javax.swing.table.DefaultTableModel

class PyStatisticsTableHeaderTest {
  private val table = TableResultView(DefaultTableModel(arrayOf(arrayOf<Any>(0, 1.5, "a", "yes")), arrayOf("", "price", "city", "ok")))

  private val source = object : DSTableDataSource {
    override suspend fun computeStatistics() = listOf(
      ColumnDescriptionStatistics(emptyList()),
      ColumnDescriptionStatistics(listOf(DescriptionStatisticsValue("mean", "1.5"), DescriptionStatisticsValue("missing", "2"))),
      ColumnDescriptionStatistics(listOf(DescriptionStatisticsValue("count", "1"))),
      ColumnDescriptionStatistics(listOf(DescriptionStatisticsValue("count", "1"), DescriptionStatisticsValue("missing", "0"))),
    )

    override suspend fun computeVisualization() = listOf(
      ColumnVisualizationData(mapOf("x" to listOf(1, 2), "y" to listOf(0.25, 1.0)), ColumnVisualisationType.HISTOGRAM,
                              ColumnVisualizationDataTooltip("top_right", "@y", listOf(TooltipFieldFormat("y", ".2f"))),
                              ColumnVisualizationDataAxisXLabels(-0.5, 1.5, "1.0", "2.0", "left", "right")),
      ColumnVisualizationData(mapOf("numberOfUnique" to listOf(7)), ColumnVisualisationType.UNIQUE),
      ColumnVisualizationData(mapOf("yes" to listOf(60.0), "no" to listOf(40.0), "__pydev_table_other__" to listOf("0")), ColumnVisualisationType.PERCENTAGE),
    )
  }

  private fun all(c: Component): List<Component> = listOf(c) + ((c as? Container)?.components?.flatMap { all(it) } ?: emptyList())

  /** Switches the header's mode and waits until every column shows something other than [before]. */
  private fun switch(header: PyStatisticsTableHeader, mode: StatisticsPanelMode, before: List<JPanel?>): List<JPanel?> {
    val controller = header.columnsController as PyStatisticsTableHeader.PyStatisticsColumnsControllerPanel
    SwingUtilities.invokeAndWait { header.changeMode(mode) }
    val deadline = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < deadline) {
      var panels: List<JPanel?> = emptyList()
      SwingUtilities.invokeAndWait { panels = controller.columns.map { it.panel } }
      if (panels.zip(before).all { (now, old) -> now !== old }) return panels
      Thread.sleep(10)
    }
    error("mode $mode did not reach every column")
  }

  private fun texts(panel: JPanel?) = all(panel!!).filterIsInstance<JLabel>().joinToString(" ") { it.text }

  @Test
  fun `compact and detailed modes show each column's statistics and chart, and off goes back`() {
    val header = PyStatisticsTableHeader(table, DSTableDataRetrieverFromDataSource(source, 1))
    val off = (header.columnsController as PyStatisticsTableHeader.PyStatisticsColumnsControllerPanel).columns.map { it.panel }
    val compact = switch(header, StatisticsPanelMode.COMPACT, off)
    assertTrue(texts(compact[1]).contains(">mean<") && !texts(compact[1]).contains("missing"))
    val plot = all(compact[1]!!).filterIsInstance<PlotComponent>().single().spec
    assertEquals(listOf("bar", "text", "text"), (plot["layer"] as List<*>).map { (it as Map<*, *>)["geom"] })
    assertEquals(mapOf("anchor" to "top_right", "lines" to listOf("@y"), "formats" to listOf(mapOf("field" to "y", "format" to ".2f"))),
                 ((plot["layer"] as List<*>)[0] as Map<*, *>)["tooltips"])
    assertTrue(texts(compact[2]).contains(">7<") && texts(compact[2]).contains("ds.table.visualisation.unique"))
    assertTrue(texts(compact[3]).contains("60.0%") && !texts(compact[3]).contains("ds.table.visualisation.other"))

    val detailed = switch(header, StatisticsPanelMode.DETAILED, compact)
    assertTrue(texts(detailed[1]).contains(">missing<") && texts(detailed[1]).contains(HtmlSettings.COLOR_RED))
    assertTrue(!texts(detailed[3]).contains(HtmlSettings.COLOR_RED))
    val heights = detailed.drop(1).map { it!!.preferredSize.height }
    assertEquals(1, heights.distinct().size, "detailed columns are aligned: $heights")

    switch(header, StatisticsPanelMode.OFF, detailed)
  }

  @Test
  fun `a histogram without x values leaves its column without a chart`() {
    val priceOnly = object : DSTableDataSource {
      override suspend fun computeStatistics() = listOf(ColumnDescriptionStatistics(emptyList()),
                                                        ColumnDescriptionStatistics(listOf(DescriptionStatisticsValue("mean", "1.5"))))
      override suspend fun computeVisualization() = listOf(ColumnVisualizationData(mapOf("y" to listOf(1.0)), ColumnVisualisationType.HISTOGRAM))
    }
    val header = PyStatisticsTableHeader(TableResultView(DefaultTableModel(arrayOf(arrayOf<Any>(0, 1.5)), arrayOf("", "price"))),
                                         DSTableDataRetrieverFromDataSource(priceOnly, 1))
    val off = (header.columnsController as PyStatisticsTableHeader.PyStatisticsColumnsControllerPanel).columns.map { it.panel }
    val compact = switch(header, StatisticsPanelMode.COMPACT, off)
    assertTrue(texts(compact[1]).contains(">mean<") && all(compact[1]!!).none { it is PlotComponent })
  }

  @Test
  fun `without statistics the mode still reaches every column, index columns get their plain panel`() {
    val header = PyStatisticsTableHeader(table, DSTableDataRetrieverFromDataSource(null, 1))
    val controller = header.columnsController as PyStatisticsTableHeader.PyStatisticsColumnsControllerPanel
    assertEquals(-1, controller.getColumnIndexWithMaxStatisticsNumber())
    val off = controller.columns.map { it.panel }
    SwingUtilities.invokeAndWait { header.changeMode(StatisticsPanelMode.COMPACT) }
    val deadline = System.currentTimeMillis() + 2000
    while (System.currentTimeMillis() < deadline && controller.columns[0].panel === off[0]) Thread.sleep(10)
    SwingUtilities.invokeAndWait {}
    assertTrue(controller.columns[0].panel !== off[0])
    assertEquals(off.drop(1), controller.columns.drop(1).map { it.panel })
  }
}
