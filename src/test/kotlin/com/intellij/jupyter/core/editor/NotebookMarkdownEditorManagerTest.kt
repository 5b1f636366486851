package com.intellij.jupyter.core.editor

import com.intellij.lang.Language
import com.intellij.notebooks.jupyter.core.lang.NotebookLanguage
import com.intellij.notebooks.visualization.NotebookCellLines.CellType
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFileFactory
import org.jetbrains.plugins.notebooks.psi.jupyter.psi.JupyterPsiCell
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class NotebookMarkdownEditorManagerTest {
  @Test
  fun `a notebook editor maps PSI cells and indices to cell intervals and pointers`() {
    val project = com.intellij.python.Host.openProject()
    val text = "import os\n#%% md\n# Title\n#%%\nprint(1)"
    val editor = EditorImpl(DocumentImpl(text), project)
    assertEquals(emptyList<Any>(), editor.getAllIntervalPointers())
    assertEquals(false, editor.isNotebook)

    val jupyter = Language("JupyterPython", NotebookLanguage)
    PsiDocumentManager.getInstance(project).associate(editor.document, PsiFileFactory.getInstance(project).createFileFromText("a.ipynb", jupyter, text))
    assertEquals(true, editor.isNotebook)

    val markdownCell = JupyterPsiCell(project, TextRange(text.indexOf("#%% md"), text.indexOf("#%%\n")), "")
    assertEquals(CellType.MARKDOWN to 1..2, editor.getInterval(markdownCell)!!.let { it.type to it.lines })
    assertNull(editor.getInterval(JupyterPsiCell(project, TextRange(4, 4), "")))
    assertEquals(editor.getIntervalPointer(markdownCell), editor.getIntervalPointer(1))
    assertNull(editor.getIntervalPointer(3))
    assertEquals(listOf(0, 1, 2), editor.getAllIntervalPointers().map { it.get()!!.ordinal })
  }
}
