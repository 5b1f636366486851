// Stand-in for the host platform: the cells of a notebook document (a line starting with "#%%" opens one; "#%% md" a Markdown one).
package com.intellij.notebooks.visualization

import com.intellij.openapi.editor.Editor

class NotebookCellLines private constructor(private val editor: Editor) {
  enum class CellType { CODE, MARKDOWN, RAW }

  data class Interval(val ordinal: Int, val type: CellType, val lines: IntRange)

  val intervals: List<Interval>
    get() {
      val lines = editor.document.text.split('\n')
      val starts = lines.indices.filter { it == 0 || lines[it].startsWith("#%%") }
      return starts.mapIndexed { ordinal, start ->
        val end = (starts.getOrNull(ordinal + 1) ?: lines.size) - 1
        val type = if (lines[start].startsWith("#%% md")) CellType.MARKDOWN else CellType.CODE
        Interval(ordinal, type, start..end)
      }
    }

  fun intervalsIterator(startLine: Int): ListIterator<Interval> {
    val all = intervals
    return all.listIterator(all.indexOfFirst { startLine in it.lines }.coerceAtLeast(0))
  }

  companion object {
    @JvmStatic
    fun get(editor: Editor): NotebookCellLines = NotebookCellLines(editor)
  }
}
