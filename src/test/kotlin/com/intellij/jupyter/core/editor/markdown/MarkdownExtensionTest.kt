package com.intellij.jupyter.core.editor.markdown

import com.intellij.notebooks.visualization.NotebookCellLines.CellType
import com.intellij.notebooks.visualization.ui.EditorNotebook
import com.intellij.python.Host
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class MarkdownExtensionTest {
  private fun outline(element: NotebookStructureElement): String = when (element) {
    is NotebookStructureElement.NotebookCell -> element.cell.source.get()
    is NotebookStructureElement.NotebookSection -> element.cell.source.get() + element.children.joinToString(", ", "[", "]") { outline(it) }
    is NotebookStructureElement.Notebook -> element.children.joinToString(", ") { outline(it) }
    else -> error(element)
  }

  @Test
  fun `headings of levels 1 to 3 nest the cells into sections, kept up to date as cells come, change and go`() {
    Host.app
    val notebook = EditorNotebook()
    val markdown = notebook.getExtension(MarkdownExtension::class)!!
    listOf(CellType.CODE to "x = 1", CellType.MARKDOWN to "# Load", CellType.CODE to "a", CellType.MARKDOWN to "## Clean",
           CellType.MARKDOWN to "### Dates", CellType.CODE to "b", CellType.MARKDOWN to "text", CellType.MARKDOWN to "# Plot", CellType.CODE to "c")
      .forEach { (type, source) -> notebook.addCell(notebook.cells.size, type, source) }
    assertEquals("x = 1, # Load[a, ## Clean[### Dates[b, text]]], # Plot[c]", outline(markdown.structure.get()))

    val clean = notebook.cells[3].getExtension(MarkdownEditorCell::class)!!
    clean.sectionFolded.set(true)
    notebook.addCell(5, CellType.CODE, "new")
    assertFalse(clean.sectionFolded.get())

    notebook.cells[4].source.set("plain")
    notebook.removeCell(0)
    assertEquals("# Load[a, ## Clean[plain, new, b, text]], # Plot[c]", outline(markdown.structure.get()))
  }

  @Test
  fun `a cell opening with code, a list, a quote or a rule has no heading`() {
    Host.app
    val notebook = EditorNotebook()
    fun heading(source: String): Heading? {
      notebook.addCell(0, CellType.MARKDOWN, source)
      return notebook.cells[0].getExtension(MarkdownEditorCell::class)!!.heading.get()
    }
    listOf("```yaml\nkey: v\n---\n```", "~~~\n# no", "- one\n- two\n---", "1) one\n===", "> quote\n---", "***", "    # code")
      .forEach { assertNull(heading(it), it) }
    assertEquals(Heading(1, "# Title"), heading("  # Title"))
    assertEquals(Heading(1, "#"), heading("#"))
    assertEquals(Heading(2, "text\n---"), heading("text\n---"))
  }
}
