/*
 * Keeps a tree of heading sections over the notebook's cells in an observable property and
 * rebuilds the whole tree on cell creation, cell removal and any heading change. Creating a
 * Markdown cell attaches a MarkdownEditorCell whose heading listener triggers those rebuilds.
 * After a cell is created, every section enclosing it is unfolded. The tree is built recursively:
 * a heading opens a section that takes the following cells until a heading of equal or lower
 * level.
 */
package com.intellij.jupyter.core.editor.markdown

import com.intellij.notebooks.visualization.EditorNotebookExtension
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.notebooks.visualization.observables.DeduplicatedObservableProperty
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.notebooks.visualization.ui.EditorCellEventListener
import com.intellij.notebooks.visualization.ui.EditorCellExtension
import com.intellij.notebooks.visualization.ui.EditorNotebook
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

class MarkdownExtension(private val notebook: EditorNotebook) : EditorNotebookExtension, Disposable {
  private val parser = MarkdownParser(GFMFlavourDescriptor())
  /**
   * At construction it is built from whatever MarkdownEditorCell extensions the cells already
   * carry; a cell without one counts as having no heading.
   */
  val structure = DeduplicatedObservableProperty(buildNotebookStructure())

  init {
    notebook.addCellEventsListener(this, object : EditorCellEventListener {
      override fun onEditorCellEvents(events: List<EditorCellEventListener.EditorCellEvent>) {
        for (event in events) {
          when (event) {
            is EditorCellEventListener.CellCreated -> {
              // The extension is attached before the rebuild so the new cell's heading is part of
              // the structure.
              onCellCreated(event.cell)
              val notebookStructure = buildNotebookStructure()
              structure.set(notebookStructure)

              // Walks up from the new element, unfolding each enclosing section so the new cell is
              // not left inside a folded one.
              notebookStructure.getElement(event.cell)?.let { cell ->
                var parent = cell.parent
                while (parent != null) {
                  (parent as? NotebookStructureElement.NotebookSection)?.unfold()
                  parent = parent.parent
                }
              }
            }
            is EditorCellEventListener.CellRemoved -> {
              structure.set(buildNotebookStructure())
            }
          }
        }
      }
    })
    Disposer.register(notebook, this)
  }

  fun onCellCreated(cell: EditorCell) {
    if (cell.type == NotebookCellLines.CellType.MARKDOWN) {
      MarkdownEditorCell(cell, parser).also {
        // Every heading change rebuilds the full tree rather than patching it.
        it.heading.afterChange { _ ->
          structure.set(buildNotebookStructure())
        }
      }.let {
        cell.addExtension(MarkdownEditorCell::class, it)
      }
    }
  }

  override fun dispose() {
  }

  private fun buildNotebookStructure(): NotebookStructureElement.Notebook {
    val root = NotebookStructureElement.Notebook()
    // Parent level 0 means no heading with a positive level can end the root's loop early.
    buildNotebookStructure(this.notebook.cells, 0, 0, root)

    return root
  }

  // Adds cells starting at startIndex to parent until a heading of level <= parentLevel; returns the index it stopped at.
  private fun buildNotebookStructure(cells: List<EditorCell>,
                                     startIndex: Int,
                                     parentLevel: Int,
                                     parent: NotebookStructureElement.WithChildren): Int {
    var index = startIndex
    while (index < cells.size) {
      val cell = cells[index]

      val cellHeading = getCellHeading(cell)
      if (cellHeading == null) {
        parent.addChildren(NotebookStructureElement.NotebookCell(cell))
        ++index
      }
      else {
        // With heading levels 1, text, 2, text, 1: the first heading takes the text and the
        // level-2 section (which holds the second text), and the last heading closes both and
        // starts a sibling at the root.
        if (cellHeading.level <= parentLevel) {
          break
        }

        val section = NotebookStructureElement.NotebookSection(cell)
        parent.addChildren(section)

        // The recursive call returns the first index it did not consume, so this loop resumes
        // there under the same parent without incrementing.
        index = buildNotebookStructure(cells, index + 1, cellHeading.level, section)
      }
    }

    return index
  }

  private fun getCellHeading(cell: EditorCell): Heading? {
    if (cell.type != NotebookCellLines.CellType.MARKDOWN) return null

    // Reads the heading already cached by the cell's extension; no parsing happens here.
    return cell.getExtension(MarkdownEditorCell::class)?.heading?.get()
  }
}
