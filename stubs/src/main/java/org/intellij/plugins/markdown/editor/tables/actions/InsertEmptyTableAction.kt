// Stand-in for the Markdown plug-in: the grid of cells where a mouse move selects a table size and a click confirms it.
package org.intellij.plugins.markdown.editor.tables.actions

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JPanel

class InsertEmptyTableAction {
  class TableGridComponent(
    private val rows: Int = 10,
    private val columns: Int = 10,
    private val cellSize: Int = 15,
    private val selectedCallback: (Int, Int) -> Unit,
    private val selectionChangedCallback: (Int, Int) -> Unit,
  ) : JPanel() {
    init {
      setSize(columns * cellSize, rows * cellSize)
      val mouse = object : MouseAdapter() {
        override fun mouseMoved(e: MouseEvent) = selectionChangedCallback(cell(e.y, rows), cell(e.x, columns))
        override fun mouseClicked(e: MouseEvent) = selectedCallback(cell(e.y, rows), cell(e.x, columns))
      }
      addMouseListener(mouse)
      addMouseMotionListener(mouse)
    }

    private fun cell(coordinate: Int, count: Int): Int = (coordinate / cellSize).coerceIn(0, count - 1)
  }
}
