package com.intellij.python.scientific.powerfuldataviewer

import com.intellij.database.datagrid.DataGrid
import java.awt.Color
import java.awt.Component
import javax.swing.JTable
import javax.swing.table.DefaultTableCellRenderer

/**
 * Colours the numeric cells of a grid's table from blue (lowest) to red (highest), per column or
 * over the whole table.
 */
class TableHeatmapColorLayer private constructor(private val table: JTable) : DefaultTableCellRenderer() {
  var isPerColumn: Boolean = false
    private set

  fun setPerColumn(perColumn: Boolean) {
    isPerColumn = perColumn
    table.repaint()
  }

  /** The colour of the cell, or null when it holds no number. */
  fun colorAt(row: Int, column: Int): Color? {
    val value = number(table.getValueAt(row, column)) ?: return null
    val columns = if (isPerColumn) listOf(column) else (0 until table.columnCount).toList()
    val values = columns.flatMap { c -> (0 until table.rowCount).mapNotNull { number(table.getValueAt(it, c)) } }
    val min = values.min()
    val max = values.max()
    val ratio = if (max == min) 0.5 else (value - min) / (max - min)
    return Color((255 * ratio).toInt(), 80, (255 * (1 - ratio)).toInt())
  }

  override fun getTableCellRendererComponent(table: JTable, value: Any?, isSelected: Boolean, hasFocus: Boolean, row: Int, column: Int): Component {
    val component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)
    if (!isSelected) component.background = colorAt(row, column) ?: table.background
    return component
  }

  private fun number(value: Any?): Double? = (value as? Number)?.toDouble() ?: value?.toString()?.toDoubleOrNull()

  companion object {
    /** Puts the layer on the grid's table; null when the grid shows no table. */
    fun installOn(grid: DataGrid): TableHeatmapColorLayer? {
      val table = grid.resultView as? JTable ?: return null
      return TableHeatmapColorLayer(table).also { table.setDefaultRenderer(Any::class.java, it) }
    }
  }
}
