package com.intellij.scientific.tables.api

/** One statistic of a column, such as ("mean", "4.2"). */
data class DescriptionStatisticsValue(val name: String, val value: String)

/** The statistics of one column, in display order. */
data class ColumnDescriptionStatistics(val columnStatistics: List<DescriptionStatisticsValue>)

/** The names of statistics that the header treats specially. */
object StatisticsTooltipFields {
  const val missing: String = "missing"
}

enum class ColumnVisualisationType { HISTOGRAM, UNIQUE, PERCENTAGE, NONE }

data class TooltipFieldFormat(val field: String, val format: String)

/** The tooltip of a histogram: where it is anchored, its line and the formats of its fields. */
data class ColumnVisualizationDataTooltip(val anchor: String, val line: String, val format: List<TooltipFieldFormat>)

/** The labels at both ends of a histogram's x axis. */
data class ColumnVisualizationDataAxisXLabels(
  val xCoordLeft: Double,
  val xCoordRight: Double,
  val leftValue: String,
  val rightValue: String,
  val hjustLeft: String,
  val hjustRight: String,
)

/**
 * The chart of one column: histogram bars ("x", "y"), the number of unique values
 * ("numberOfUnique"), or value shares by name (the last one "__pydev_table_other__").
 */
data class ColumnVisualizationData(
  val data: Map<String, List<*>>?,
  val visualisationType: ColumnVisualisationType,
  val tooltips: ColumnVisualizationDataTooltip? = null,
  val axisXLabels: ColumnVisualizationDataAxisXLabels? = null,
)
