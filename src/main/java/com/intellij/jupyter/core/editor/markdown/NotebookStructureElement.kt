package com.intellij.jupyter.core.editor.markdown

import com.intellij.notebooks.visualization.ui.EditorCell

/** The outline of a notebook: sections opened by Markdown headings, holding cells and deeper sections. */
sealed class NotebookStructureElement {
  var parent: WithChildren? = null
    private set

  abstract class WithChildren : NotebookStructureElement() {
    private val myChildren = mutableListOf<NotebookStructureElement>()
    val children: List<NotebookStructureElement> get() = myChildren

    fun addChildren(element: NotebookStructureElement) {
      element.parent = this
      myChildren += element
    }

    /** The element of [cell] in this subtree, or null. */
    fun getElement(cell: EditorCell): NotebookStructureElement? {
      for (child in myChildren) {
        if (child is NotebookCell && child.cell == cell || child is NotebookSection && child.cell == cell) return child
        if (child is WithChildren) child.getElement(cell)?.let { return it }
      }
      return null
    }
  }

  class Notebook : WithChildren()

  class NotebookSection(val cell: EditorCell) : WithChildren() {
    /** Shows the cells of this section again. */
    fun unfold() {
      cell.getExtension(MarkdownEditorCell::class)?.sectionFolded?.set(false)
    }
  }

  class NotebookCell(val cell: EditorCell) : NotebookStructureElement()
}
