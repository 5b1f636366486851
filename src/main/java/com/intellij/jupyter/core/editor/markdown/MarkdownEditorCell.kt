/*
 * Per-cell extension that parses the cell's Markdown source to find a leading heading and keeps it
 * in an observable property updated on every source change. It also holds fold and render flags
 * and finds its own section in the structure kept by MarkdownExtension. It is registered as a
 * disposable child of its cell.
 */
package com.intellij.jupyter.core.editor.markdown

import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.notebooks.visualization.observables.DeduplicatedObservableProperty
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.notebooks.visualization.ui.EditorCellExtension
import com.intellij.openapi.Disposable
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.util.Disposer
import org.intellij.markdown.IElementType
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.parser.MarkdownParser

internal class MarkdownEditorCell(private val cell: EditorCell, private val parser: MarkdownParser) : EditorCellExtension, Disposable {
  val heading = DeduplicatedObservableProperty<Heading?>(null)
  val sectionFolded = AtomicBooleanProperty(false)
  val rendered = AtomicProperty(true)

  init {
    // The listener re-derives the heading on later edits, and the direct set covers the text
    // already present at creation.
    cell.source.afterChange { heading.set(getHeading(it)) }
    heading.set(getHeading(cell.source.get()))
    // Ties this extension's lifetime to the cell's.
    Disposer.register(cell, this)
  }

  /**
   * Null when the notebook has no MarkdownExtension or structure, or when this cell's element is a
   * plain cell rather than a section.
   */
  val section
    get() = cell
      .notebook
      .getExtension(MarkdownExtension::class)
      ?.structure
      ?.get()
      ?.getElement(cell)
      ?.let { it as? NotebookStructureElement.NotebookSection }

  /**
   * If this cell heads a section, it is unfolded before the cell goes away.
   */
  fun onBeforeRemove() {
    section?.unfold()
  }

  private fun getHeading(source: String): Heading? {
    // Non-Markdown cells never report a heading.
    if (cell.type != NotebookCellLines.CellType.MARKDOWN) return null

    val sourceNode = parser.parse(IElementType("ROOT"), source)

    // Only the first top-level node counts: for "intro\n# Title" the first child is a paragraph,
    // so the result is null. The text is the node's whole source span.
    val firstChild = sourceNode.children.firstOrNull()
    return if (firstChild?.isHeading == true) {
      Heading(firstChild.level, firstChild.getTextInNode(source).toString())
    }
    else {
      null
    }
  }

  private val ASTNode.isHeading: Boolean
    get() = type in HEADING_TYPES

  /**
   * Throws for non-heading nodes, so read it only after isHeading is true.
   */
  private val ASTNode.level: Int
    get() = HEADING_TYPES[type] ?: throw IllegalStateException("Node is not a heading")

  override fun dispose() {
  }
}
