/*
 * Builds the statistics header shown above a data table, with one panel per table column. Calling
 * setMode with a non-OFF mode first asks the data retriever to compute statistics and
 * visualisation data, then waits for both in a coroutine. It measures the column with the most
 * statistics entries, and then, on the EDT, gives every column panel that height, its data and the
 * new mode. Each column panel renders its statistics as HTML, either the first entry (compact) or
 * all entries (detailed). Below that it may add a histogram chart, a unique-count label or a
 * percentage table, and in detailed mode it pads with a strut so all columns line up. Index
 * columns get a blank panel instead.
 */
package com.intellij.scientific.py.tables.panel.statistics

import com.intellij.charts.core.ChartPage
import com.intellij.charts.settings.SeriesSettingsPanel
import com.intellij.database.run.ui.table.TableResultView
import com.intellij.database.run.ui.table.statisticsPanel.StatisticsPanelMode
import com.intellij.database.run.ui.table.statisticsPanel.StatisticsTableHeader
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.ui.UiUtils
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.NlsContexts
import com.intellij.openapi.util.NlsSafe
import com.intellij.scientific.tables.DSTableBundle
import com.intellij.scientific.tables.api.ColumnDescriptionStatistics
import com.intellij.scientific.tables.api.ColumnVisualisationType
import com.intellij.scientific.tables.api.ColumnVisualizationData
import com.intellij.scientific.tables.api.ColumnVisualizationDataAxisXLabels
import com.intellij.scientific.tables.api.ColumnVisualizationDataTooltip
import com.intellij.scientific.tables.api.DSTableDataRetrieverFromDataSource
import com.intellij.scientific.tables.api.DescriptionStatisticsValue
import com.intellij.scientific.tables.api.StatisticsTooltipFields
import com.intellij.ui.IdeBorderFactory
import com.intellij.ui.SideBorder
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.util.preferredHeight
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.JBUI

import java.awt.BorderLayout
import java.awt.Component
import java.awt.Dimension
import java.awt.Font

import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTable
import javax.swing.table.TableColumn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.html.TABLE
import kotlinx.html.body
import kotlinx.html.html
import kotlinx.html.style
import kotlinx.html.table
import kotlinx.html.td
import kotlinx.html.tr
import kotlinx.html.stream.createHTML

import org.jetbrains.annotations.Nls
import org.jetbrains.letsPlot.coord.coordCartesian
import org.jetbrains.letsPlot.geom.geomBar
import org.jetbrains.letsPlot.geom.geomText
import org.jetbrains.letsPlot.intern.toSpec
import org.jetbrains.letsPlot.letsPlot
import org.jetbrains.letsPlot.sampling.samplingNone
import org.jetbrains.letsPlot.scale.ylim
import org.jetbrains.letsPlot.themes.elementRect
import org.jetbrains.letsPlot.themes.elementText
import org.jetbrains.letsPlot.themes.theme
import org.jetbrains.letsPlot.themes.themeClassic
import org.jetbrains.letsPlot.tooltips.layerTooltips

/**
 * The retriever is a var because updateHeaders replaces it; the outer class only uses it to build
 * new column controllers and to tie the coroutine scope's lifetime.
 */
class PyStatisticsTableHeader(table: TableResultView, var tableDataRetriever: DSTableDataRetrieverFromDataSource) :
    StatisticsTableHeader() {

    /**
     * Coroutines launched here run on the main dispatcher; the scope is cancelled when the
     * retriever passed to the constructor is disposed (see init).
     */
    private val scope = MainScope()
    private val originalTableFont: Font = table.font
    /**
     * Sizes are truncated by toInt, so a 13pt table font becomes 11pt (13 * 0.9 = 11.7 → 11).
     */
    private val SCALE_FACTOR = 0.9 // to make Tables fonts look smaller
    private val scaledTableFont: Font = Font(
        originalTableFont.name,
        originalTableFont.style,
        (originalTableFont.size * SCALE_FACTOR).toInt()
    )
    private val originalIdeFont: JBFont = JBFont.label()
    /**
     * Same 0.9 scaling, applied to the IDE label font, which is used for statistic names and value
     * names.
     */
    private val scaledIdeFont: Font = Font(
        originalIdeFont.name,
        originalIdeFont.style,
        (originalIdeFont.size * SCALE_FACTOR).toInt()
    )

    init {
        isOpaque = false
        position = DEFAULT_POSITION
        installTable(table)

        // Registers a disposable child of the retriever, so disposing the retriever cancels every
        // job still running in scope.
        Disposer.register(tableDataRetriever) {
            scope.cancel()
        }
    }

    /**
     * createColumnsController reads the tableDataRetriever field at call time, so controllers
     * created by the following installTable use the new retriever.
     */
    fun updateHeaders(newTableDataRetriever: DSTableDataRetrieverFromDataSource) {
        tableDataRetriever = newTableDataRetriever
        installTable(table)
    }

    override fun createColumnsController(): PyStatisticsColumnsControllerPanel {
        // Throws if no table is installed yet; the controller needs the table's column model to
        // build its panels.
        return PyStatisticsColumnsControllerPanel(table!!, tableDataRetriever)
    }

    /**
     * Keeps its own copy of the retriever taken at creation; this copy shadows the outer var
     * inside this class, so a later updateHeaders does not affect an existing controller.
     */
    inner class PyStatisticsColumnsControllerPanel(
        table: JTable,
        val tableDataRetriever: DSTableDataRetrieverFromDataSource
    ) : StatisticsColumnsControllerPanel(table) {

        /**
         * Creates one column panel per model column in index order before computing the size and
         * placing them. The column-model listener is added last, so the panels already exist when
         * change events start arriving.
         */
        init {
            isOpaque = false
            var i = 0
            while (i < tableColumnModel.columnCount) {
                createColumn(i)
                i++
            }
            myPreferredSize = computeMyPreferredSize()
            placeComponents()
            tableColumnModel.addColumnModelListener(this)
        }

        override fun setMode(statisticsPanelMode: StatisticsPanelMode) {
            // Switching off needs no data, so columns switch synchronously without touching the
            // retriever.
            if (statisticsPanelMode == StatisticsPanelMode.OFF) {
                for (column in columns) {
                    (column as StatisticsColumnPanel).setMode(statisticsPanelMode)
                }
            } else {
                // Starts the computation before the coroutine awaits it, so both statistics and
                // visualisation can run while the launch is scheduled.
                requestDataForStatisticsAndVisualisationToStartToCompute()

                // The job is cancelled when this controller's retriever is disposed, so a stale
                // retriever never pushes data into the panels.
                scope.launch {
                    awaitDataForStatisticsAndVisualisation()
                    // The shared height must be known before any column builds its final panel,
                    // because detailed-mode padding in createPanelWithVisualisation compares
                    // against it.
                    val maxHeight = computeMaxStatisticsAndVisualisationPanelHeight(statisticsPanelMode)
                    withContext(Dispatchers.EDT) {
                        // Order per column matters: setMode builds the panel from
                        // curColumnDataStatistics, curColumnDataVisualization and the max height,
                        // so those must be set first.
                        columns.forEachIndexed { columnIndex, column ->
                            column as StatisticsColumnPanel
                            column.maxHeightAmongAllTableStatisticsAndVisualizationPanels = maxHeight
                            setToColumnStatisticsAndVisualisationData(column, columnIndex)
                            column.setMode(statisticsPanelMode)
                        }
                    }
                }.cancelOnDispose(tableDataRetriever)
            }
        }

        /**
         * Computes the panel height of the column with the most statistics entries.
         * @param statisticsPanelMode
         */
        private suspend fun computeMaxStatisticsAndVisualisationPanelHeight(statisticsPanelMode: StatisticsPanelMode): Int {
            // Stays 0 when no column has statistics, so no detailed-mode padding is applied
            // anywhere.
            var maxStatisticsAndVisualizationPanelHeight = 0
            val columnIndexWithMaxHeight = getColumnIndexWithMaxStatisticsNumber()
            // The index is -1 when the model has no columns or when every column reports -1
            // statistics.
            if (columnIndexWithMaxHeight < 0) return maxStatisticsAndVisualizationPanelHeight
            val columnWithMaxHeight = columns[columnIndexWithMaxHeight] as StatisticsColumnPanel
            // Measures the real height by building that column's panel in the requested mode on
            // the EDT and reading its preferred height. The panel is rebuilt again later in the
            // per-column loop.
            withContext(Dispatchers.EDT) {
                setToColumnStatisticsAndVisualisationData(columnWithMaxHeight, columnIndexWithMaxHeight)
                columnWithMaxHeight.setMode(statisticsPanelMode)
                maxStatisticsAndVisualizationPanelHeight = columnWithMaxHeight.preferredSize.height
            }
            return maxStatisticsAndVisualizationPanelHeight
        }


        private fun setToColumnStatisticsAndVisualisationData(column: StatisticsColumnPanel, columnIndex: Int) {
            // Statistics are indexed by table column directly, including index columns.
            column.curColumnDataStatistics =
                tableDataRetriever.dataFrameInfo.dataStatistics?.tableStatisticsData?.getOrNull(columnIndex)
            // Visualisation data is offset by the index column count. With indexColumnWidth 1,
            // table column 3 reads visualisation entry 2, and index columns get a negative index,
            // which getOrNull turns into null.
            column.curColumnDataVisualization =
                tableDataRetriever.dataFrameInfo.dataVisualization?.tableVisualizationData?.getOrNull(columnIndex - tableDataRetriever.indexColumnWidth)
        }

        fun requestDataForStatisticsAndVisualisationToStartToCompute() {
            // Either source may be absent (null), in which case it is simply skipped.
            tableDataRetriever.dataFrameInfo.dataStatistics?.request()
            tableDataRetriever.dataFrameInfo.dataVisualization?.request()
        }

        private suspend fun awaitDataForStatisticsAndVisualisation() {
            // Waits for statistics and then visualisation; a missing source contributes no wait.
            tableDataRetriever.dataFrameInfo.dataStatistics?.await()
            tableDataRetriever.dataFrameInfo.dataVisualization?.await()
        }

        /**
         * Uses a strict comparison, so ties keep the earliest column: counts [-1, 5, 5, 3] give
         * index 1. Columns without statistics (-1) can never win.
         */
        fun getColumnIndexWithMaxStatisticsNumber(): Int {
            var maxStatisticsNumber = -1
            var maxStatisticsNumberColumnIndex = -1
            var columnInd = 0
            while (columnInd < tableColumnModel.columnCount) {
                val curColumnStatisticsNumber = getColumnStatisticsNumber(columnInd)
                if (curColumnStatisticsNumber > maxStatisticsNumber) {
                    maxStatisticsNumber = curColumnStatisticsNumber
                    maxStatisticsNumberColumnIndex = columnInd
                }
                columnInd++
            }
            return maxStatisticsNumberColumnIndex
        }

        /**
         * @return columnStatistics.size of the column's [ColumnDescriptionStatistics] if it exists
         * and the data statistics are available, otherwise -1
         */
        private fun getColumnStatisticsNumber(columnIndex: Int): Int {
            // Any missing link in the chain (no statistics source, no table data, no entry for
            // this column) yields -1, which ranks below an empty statistics list (0).
            return tableDataRetriever.dataFrameInfo.dataStatistics?.tableStatisticsData?.getOrNull(columnIndex)?.columnStatistics?.size ?: -1
        }

        override fun createColumn(columnIndex: Int): StatisticsColumnPanel {
            val tableColumn = tableColumnModel.getColumn(columnIndex)
            // Columns whose model index is below indexColumnWidth are index columns; with
            // indexColumnWidth 2, columns 0 and 1 are treated as index columns.
            val column =
                StatisticsColumnPanel(tableColumn, columnIndex < tableDataRetriever.indexColumnWidth)
            column.updateHeight()
            columns.add(column)
            add(column)
            return column
        }

        /**
         * Re-applies the current non-OFF mode after a UI refresh, which runs the request, await
         * and rebuild sequence of setMode again.
         */
        override fun updateUI() {
            super.updateUI()
            if (statisticsPanelMode == StatisticsPanelMode.OFF) return
            setMode(statisticsPanelMode)
        }

        /**
         * Holds one column's data and swaps its inner panel according to the mode; the width
         * limits below keep the HTML within a fixed budget regardless of column width.
         */
        inner class StatisticsColumnPanel(tableColumn: TableColumn, private val isIndex: Boolean) :
            StatisticsPanel(tableColumn) {

            /**
             * Target total height in detailed mode, written by the controller before setMode; 0
             * means no padding.
             */
            var maxHeightAmongAllTableStatisticsAndVisualizationPanels = 0

            var curColumnDataVisualization: ColumnVisualizationData? = null

            var curColumnDataStatistics: ColumnDescriptionStatistics? = null

            private val ellipsisWidthFontIde: Int = getFontMetrics(scaledIdeFont).stringWidth("\u2026")

            /**
             * Usable text width: with an ellipsis of 10px this is 200 - 10 - 13 = 177px.
             */
            private val maxWidthPanel = 200 - ellipsisWidthFontIde - 13

            private val maxWidthStatisticsNames = 50

            /**
             * Width left for statistic values after reserving 50px for names, e.g. 177 - 50 =
             * 127px.
             */
            private val maxWidthStatisticsValues = maxWidthPanel - maxWidthStatisticsNames

            /**
             * Starts in the off state, using the base class's off panel, and listens to the table
             * column so it can follow its property changes.
             */
            init {
                isOpaque = false
                myWidth = tableColumn.width
                myHeight = preferredSize.height
                border = IdeBorderFactory.createBorder(SideBorder.RIGHT)
                panel = offStatisticsPanel
                add(panel!!, BorderLayout.CENTER)
                tableColumn.addPropertyChangeListener(this)
            }

            override fun setMode(newMode: StatisticsPanelMode) {
                // Index columns show a blank bordered panel in COMPACT and DETAILED, but go
                // through the normal path for OFF so they return to the off panel.
                if (isIndex && newMode != StatisticsPanelMode.OFF) {
                    createPanelForIndexColumns()
                } else {
                    createAndSetNewPanel(newMode)
                }
            }

            private fun createPanelForIndexColumns() {
                val panel = JPanel()
                // Uses the table background and the same right/bottom border as data columns, so
                // the blank cell blends into the header row.
                panel.background = (table as TableResultView).background
                panel.border = SideBorder(JBUI.CurrentTheme.Editor.BORDER_COLOR, SideBorder.RIGHT or SideBorder.BOTTOM)
                resetPanel(panel)
            }


            /**
             * The compact and detailed HTML strings are built once and kept in the base-class
             * fields; a null result (no statistics yet) is retried on the next call. The
             * visualisation panel around them is rebuilt every time.
             */
            private fun createAndSetNewPanel(newMode: StatisticsPanelMode) {
                val panel = when (newMode) {
                    StatisticsPanelMode.OFF -> offStatisticsPanel
                    StatisticsPanelMode.COMPACT -> {
                        if (compactStatisticsPanel == null) {
                            compactStatisticsPanel = createCompactStatistics()
                        }
                        compactStatisticsPanel?.let { createPanelWithVisualisation(it) }
                    }

                    StatisticsPanelMode.DETAILED -> {
                        if (detailedStatisticsPanel == null) {
                            detailedStatisticsPanel = createDetailedStatistics()
                        }
                        detailedStatisticsPanel?.let { createPanelWithVisualisation(it) }
                    }
                }
                // With no statistics HTML there is nothing to show, so the current panel and
                // height are kept.
                panel ?: return

                // Height is taken from the new panel before resetPanel installs it, so the column
                // size matches its content.
                myHeight = panel.preferredHeight
                panel.border = SideBorder(JBUI.CurrentTheme.Editor.BORDER_COLOR, SideBorder.RIGHT or SideBorder.BOTTOM)
                resetPanel(panel)
            }

            /**
             * Compact mode shows only the first statistics entry; take(1) yields an empty table
             * when the list is empty.
             */
            override fun createCompactStatistics(): String? {
                val columnDescriptionData = curColumnDataStatistics
                if (columnDescriptionData == null) {
                    thisLogger().warn("Statistics is empty. No compact statistics will be shown")
                    return null
                }

                val compactHtml = createHTML().html {
                    body {
                        table {
                            composeStatisticsTableHtml(columnDescriptionData.columnStatistics.take(1))
                        }
                    }
                }
                return compactHtml
            }

            /**
             * Detailed mode shows every entry, with zero margins and collapsed borders so rows
             * pack tightly.
             */
            override fun createDetailedStatistics(): String? {
                val columnDescriptionData = curColumnDataStatistics
                if (columnDescriptionData == null) {
                    thisLogger().warn("Statistics is empty. No detailed statistics will be shown")
                    return null
                }

                val detailedHtml = createHTML().html {
                    body {
                        table {
                            style = "margin: 0; padding: 0; border-collapse: collapse;"
                            composeStatisticsTableHtml(columnDescriptionData.columnStatistics)
                        }
                    }
                }
                return detailedHtml
            }

            /**
             * Chains anchor and line first, then one format call per entry in tooltip.format
             * order; no tooltip data gives null, so the bar layer uses its default tooltips.
             */
            private fun createTooltip(tooltip: ColumnVisualizationDataTooltip?): layerTooltips? {
                if (tooltip == null) return null
                var result = layerTooltips().anchor(tooltip.anchor).line(tooltip.line)
                tooltip.format.forEach {
                    result = result.format(it.field, it.format)
                }
                return result
            }

            /**
             * Wraps the statistics HTML label in a panel. The layout is then replaced with a
             * vertical BoxLayout so the padding strut and the visualisation stack under the label.
             */
            private fun createPanelWithVisualisation(@NlsContexts.Label statisticsPanelHtml: String): JPanel {
                val panelWithStatisticsAndVis = panel {
                    row {
                        label(statisticsPanelHtml).applyToComponent {
                            alignmentY = Component.TOP_ALIGNMENT
                            alignmentX = Component.CENTER_ALIGNMENT
                        }
                    }
                }
                panelWithStatisticsAndVis.layout = BoxLayout(panelWithStatisticsAndVis, BoxLayout.Y_AXIS)
                panelWithStatisticsAndVis.background = (table as TableResultView).background

                // A visualisation is added only when both statistics and visualisation data are
                // present for this column; otherwise the panel holds just the label.
                if (curColumnDataStatistics != null && curColumnDataVisualization != null) {
                    curColumnDataVisualization
                        ?.data
                        ?.let { dataVisualization ->

                            val visualisation = when (curColumnDataVisualization?.visualisationType) {
                                ColumnVisualisationType.HISTOGRAM -> {
                                    val tooltips = createTooltip(curColumnDataVisualization?.tooltips)
                                    val visualisation =
                                        createVisualizationHistogram(
                                            dataVisualization,
                                            tooltips,
                                            curColumnDataVisualization?.axisXLabels,
                                        )
                                    visualisation?.apply {
                                        // The chart gets a fixed 60px height at the current panel
                                        // width.
                                        preferredSize = Dimension(panelWithStatisticsAndVis.preferredSize.width, 60)
                                    }
                                }

                                ColumnVisualisationType.UNIQUE -> {
                                    // The count is the first element of the numberOfUnique list,
                                    // turned into text.
                                    val numberOfUniqueValues =
                                        dataVisualization["numberOfUnique"]?.first().toString()
                                    val visualizationLabel =
                                        createVisualizationUniqueValues(
                                            numberOfUniqueValues = numberOfUniqueValues,
                                        )
                                    JLabel(visualizationLabel).apply { alignmentX = CENTER_ALIGNMENT }
                                }

                                ColumnVisualisationType.PERCENTAGE -> {
                                    val visualizationLabel =
                                        createVisualizationPercentage(
                                            rows = dataVisualization,
                                        )
                                    JLabel(visualizationLabel).apply { alignmentX = CENTER_ALIGNMENT }
                                }

                                else -> null
                            }

                            // Padding goes between the label and the chart, so chart bottoms line
                            // up. Example: max 300, label 200, histogram 60 → a 40px strut. A
                            // column already at or above the max gets glue instead.
                            if (statisticsPanelMode == StatisticsPanelMode.DETAILED) {
                                // Align columns heights in Detailed mode to keep Statistics Headers bottom aligned
                                val curColumnTotalHeight: Int =
                                    panelWithStatisticsAndVis.preferredSize.height + (visualisation?.preferredSize?.height
                                        ?: 0)
                                if (curColumnTotalHeight < maxHeightAmongAllTableStatisticsAndVisualizationPanels) {
                                    val verticalStrut =
                                        maxHeightAmongAllTableStatisticsAndVisualizationPanels - curColumnTotalHeight
                                    panelWithStatisticsAndVis.add(Box.createVerticalStrut(verticalStrut))
                                } else {
                                    panelWithStatisticsAndVis.add(Box.createVerticalGlue())
                                }
                            }
                            visualisation?.let { panelWithStatisticsAndVis.add(it) }
                        }
                }
                return panelWithStatisticsAndVis
            }


            /**
             * Returns null when the data has no x series. The bar count is taken from the x
             * values, and the y range is fixed from -0.2 to 1, leaving a band below zero where
             * makeGeomText places the axis labels.
             */
            private fun createVisualizationHistogram(
                data: Map<String, List<*>>,
                tooltips: layerTooltips?,
                axisXLabels: ColumnVisualizationDataAxisXLabels?,
            ): Component? {
                val chartPage = ChartPage(mode = SeriesSettingsPanel.Mode.WITH_COLUMNS_LIST)

                val histogramTheme = themeClassic() +
                        theme(

                            panelGridMajorY = "blank",

                            panelBackground = mapOf("fill" to (table as TableResultView).background),
                            panelBorder = elementRect(HistogramSettings.TOOLTIP_BACKGROUND, HistogramSettings.TOOLTIP_BACKGROUND, 1 shl 1),
                            axisTextX = elementText(HistogramSettings.TOOLTIP_FOREGROUND),
                        )
                data["x"]
                    ?.let { xValues ->
                        val numberOfHistogramBars = xValues.size
                        var histogramPlot = letsPlot()
                        histogramPlot += ylim(-0.2 to 1)
                        // Bars have width 1 and the x range runs from -0.5 to n - 0.5, so 10 bars
                        // span -0.5..9.5 and fill the plot edge to edge with no outer margin.
                        histogramPlot +=
                            (geomBar(
                                data = data,
                                sampling = samplingNone,
                                color = (table as TableResultView).background,
                                fill = HistogramSettings.BAR_FILL_COLOR,
                                width = 1.0,
                                tooltips = tooltips,
                            ) {
                                x = "x"
                                y = "y"
                            } +
                                    histogramTheme +
                                    coordCartesian(-0.5 to numberOfHistogramBars - 0.5))
                        // Two text labels are placed at the left and right x positions supplied
                        // with the data, each with its own horizontal alignment.
                        axisXLabels?.let {
                            histogramPlot += makeGeomText(
                                labelXCoord = axisXLabels.xCoordLeft,
                                labelText = axisXLabels.leftValue,
                                horizontalTextAlignment = axisXLabels.hjustLeft
                            )
                            histogramPlot += makeGeomText(
                                labelXCoord = axisXLabels.xCoordRight,
                                labelText = axisXLabels.rightValue,
                                horizontalTextAlignment = axisXLabels.hjustRight
                            )
                        }
                        // Converts the plot to its spec and renders it through the chart page as a
                        // Swing component.
                        return chartPage.createPlot(histogramPlot.toSpec())
                    }
                return null
            }

            @NlsSafe
            private fun createVisualizationUniqueValues(
                numberOfUniqueValues: String,
            ): String {
                // Two rows: the count in the gray-free bar colour at 1.5 times the table font
                // size, then a localized caption in gray, both centred across the panel width.
                val visualizationHtml = createHTML().html {
                    val commonStyle =
                        "text-align: center;width: $maxWidthPanel" + "px; margin: 0; padding: 0; border-collapse: collapse;"
                    body {
                        table {
                            tr {
                                td {
                                    attributes["valign"] = "top"
                                    style =
                                        HtmlSettings.COLOR_BAR_FILL_COLOR + commonStyle + "font-size: ${originalTableFont.size * 1.5}px"
                                    +numberOfUniqueValues
                                }
                            }
                            tr {
                                td {
                                    attributes["valign"] = "top"
                                    style = HtmlSettings.COLOR_GRAY + commonStyle
                                    +DSTableBundle.message("ds.table.visualisation.unique")
                                }
                            }
                        }
                    }
                }
                return visualizationHtml
            }

            @NlsSafe
            private fun createVisualizationPercentage(
                rows: Map<String, List<*>>
            ): String {
                val visualizationHtml = createHTML().html {

                    // Reserves enough width for "99.9%" in the table font. Value names get the
                    // remaining width minus an ellipsis, e.g. 177 - 35 - 10 = 132px.
                    val maxPercentageWidth = getFontMetrics(originalTableFont)
                        .stringWidth("99.9%")
                    val maxValueNameWidth = maxWidthPanel - maxPercentageWidth - ellipsisWidthFontIde

                    // the "other" row is hidden when its value is "-1" or "0"
                    val toShowOtherValueName = !listOf(
                        "-1",
                        "0"
                    ).contains(rows["__pydev_table_other__"]?.first())


                    val commonStyle = "margin: 0; padding: 0; border-collapse: collapse;"
                    val styleValuePercentage = commonStyle +
                            "text-align: right;" +
                            HtmlSettings.COLOR_TOOLTIP_FOREGROUND +
                            "width: $maxPercentageWidth" +
                            "px; font-family: ${originalTableFont.name}" +
                            ";font-size: ${originalTableFont.size};"

                    val styleValueName = commonStyle +
                            "text-align: left;width: ${maxWidthPanel - maxPercentageWidth}" +
                            "px; font-family: ${scaledIdeFont.name}" +
                            ";font-size: ${scaledIdeFont.size};"
                    body {
                        table {
                            // Rows are emitted in the map's iteration order, and the last entry is
                            // always treated as the other row, whatever its key.
                            rows.entries.forEachIndexed { index, (valueName, valuePercentage) ->
                                var color = HtmlSettings.COLOR_TOOLTIP_FOREGROUND
                                var valueNameToShow = valueName

                                if (index == rows.size - 1 && !toShowOtherValueName) {
                                    return@forEachIndexed
                                }

                                // The last row is shown in gray with a localized name instead of
                                // its key.
                                if (index == rows.size - 1) {
                                    color = HtmlSettings.COLOR_GRAY
                                    valueNameToShow =
                                        DSTableBundle.message("ds.table.visualisation.other")
                                }
                                // Names are cut to fit the reserved width measured in the scaled
                                // IDE font, so long values end in an ellipsis rather than widening
                                // the panel.
                                val shortenValueName = makeShortenedText(valueNameToShow, maxValueNameWidth, scaledIdeFont)
                                tr {
                                    td {
                                        attributes["valign"] = "top"
                                        style = styleValueName + color
                                        +shortenValueName
                                    }
                                    td {
                                        attributes["valign"] = "top"
                                        // Shows the first element of the row's list followed by a
                                        // percent sign.
                                        style = styleValuePercentage
                                        +"${valuePercentage.first()}%"
                                    }
                                }
                            }
                        }
                    }
                }
                return visualizationHtml
            }

            /**
             * Splits maxWidthPanel into a value column and a name column. Values get the widest
             * value's width, capped at maxWidthStatisticsValues, plus an ellipsis; names get the
             * rest. Example: panel 177, widest value 80, ellipsis 8 → values 88, names 89.
             */
            private fun TABLE.composeStatisticsTableHtml(
                columnStatistics: List<DescriptionStatisticsValue>
            ) {
                var maxStatValueWidth = 0
                maxStatValueWidth = computeMaxStatValueWidth(columnStatistics)
                maxStatValueWidth = minOf(maxWidthStatisticsValues, maxStatValueWidth)
                val ellipsisWidthForValues = getFontMetrics(scaledTableFont).stringWidth("\u2026")
                maxStatValueWidth += ellipsisWidthForValues
                val curMaxWidthStatNames = maxWidthPanel - maxStatValueWidth
                val commonStyle = "margin: 0; padding: 0; border-collapse: collapse;"
                val styleStatisticsName = commonStyle +
                        "text-align: left;" +
                        HtmlSettings.COLOR_GRAY +
                        "width: ${curMaxWidthStatNames + ellipsisWidthFontIde}" +
                        "px;font-size: ${scaledIdeFont.size};"
                val styleStatisticsValue = commonStyle +
                        "text-align: right;" +
                        "width: $maxStatValueWidth" +
                        "px;font-family: ${scaledTableFont.name}" +
                        ";font-size: ${scaledTableFont.size};"
                columnStatistics.forEach { (statisticsName, statisticsValue) ->
                    val shortenStatisticsName = makeShortenedText(statisticsName, curMaxWidthStatNames, scaledIdeFont)
                    // Values are truncated to the width without the ellipsis allowance, which
                    // leaves room for the ellipsis added by shortening.
                    val shortenStatisticsValue = makeShortenedText(statisticsValue, maxStatValueWidth - ellipsisWidthForValues, scaledTableFont)
                    tr {
                        td {
                            attributes["valign"] = "top"
                            style = styleStatisticsName
                            +shortenStatisticsName
                        }
                        td {
                            style = styleStatisticsValue
                            // A missing-values count other than "0" is shown in red.
                            if (statisticsName == StatisticsTooltipFields.missing && statisticsValue != "0") {
                                style += HtmlSettings.COLOR_RED
                            }
                            +shortenStatisticsValue
                        }
                    }
                }
            }

            /**
             * Truncates text to maxTextWidth pixels, measuring every candidate with the given
             * font's metrics, so the cut matches how the text is rendered.
             */
            private fun makeShortenedText(@Nls text: String, maxTextWidth: Int, font: Font): String {
                return UiUtils.shortenTextWithEllipsis(text,
                    1,
                    0,
                    1.0f,
                    maxTextWidth,
                    { getFontMetrics(font).stringWidth(it) },
                    true)
            }

            /**
             * Places a label just below the x axis (y = -0.05, top-aligned), inside the negative y
             * band kept free by ylim.
             */
            private fun makeGeomText(labelXCoord: Double, labelText: String, horizontalTextAlignment: String): geomText {
                return geomText(
                    // offset a bit down from x-axis
                    y = -0.05,
                    label = labelText,

                    color = HistogramSettings.LABEL_COLOR_GRAY,
                    size = 4,
                    family = scaledTableFont.family,

                    hjust = horizontalTextAlignment,
                    vjust = "top",

                    x = labelXCoord
                )
            }

            /**
             * Returns -1 for an empty list. That value still passes through the cap and ellipsis
             * addition in composeStatisticsTableHtml.
             */
            private fun computeMaxStatValueWidth(columnStatistics: List<DescriptionStatisticsValue>): Int {
                var maxWidth = -1
                columnStatistics.forEach { (_, statValue) ->
                    val curValueWidth = getFontMetrics(scaledTableFont).stringWidth(statValue)
                    if (curValueWidth > maxWidth) {maxWidth = curValueWidth}
                }
                return maxWidth
            }
        }
    }
}
