/*
 * Extension helpers on Editor that check whether its PSI language is based on NotebookLanguage and
 * map JupyterPsiCell objects or interval indices to NotebookCellLines intervals and interval
 * pointers. The language is looked up through PsiDocumentManager, and each pointer comes from the
 * NotebookIntervalPointerFactory of the same editor.
 */
package com.intellij.jupyter.core.editor

import com.intellij.lang.Language
import com.intellij.notebooks.jupyter.core.lang.NotebookLanguage
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.notebooks.visualization.NotebookIntervalPointer
import com.intellij.notebooks.visualization.NotebookIntervalPointerFactory
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.util.endOffset
import com.intellij.psi.util.startOffset
import org.jetbrains.plugins.notebooks.psi.jupyter.psi.JupyterPsiCell

/**
 * False when the editor has no language, so an editor without a project is never treated as a
 * notebook.
 */
val Editor.isNotebook
  get() = language?.baseLanguage == NotebookLanguage

val Editor.language: Language?
  get() {
    val project = project ?: return null
    // Returns null for a disposed project instead of asking its PsiDocumentManager for the file.
    if (project.isDisposed) return null
    return PsiDocumentManager.getInstance(project).getPsiFile(document)?.language
  }

fun Editor.getInterval(psiCell: JupyterPsiCell): NotebookCellLines.Interval? {
  // A zero-length cell has no interval. Otherwise the first interval the iterator yields, starting
  // from the line of the cell's start offset, is taken.
  return if (psiCell.startOffset == psiCell.endOffset) {
    null
  }
  else {
    NotebookCellLines.get(this).intervalsIterator(document.getLineNumber(psiCell.startOffset)).next()
  }
}

fun Editor.getIntervalPointer(cell: JupyterPsiCell): NotebookIntervalPointer? {
  return getInterval(cell)?.let {
    NotebookIntervalPointerFactory.get(this).create(it)
  }
}

fun Editor.getIntervalPointer(index: Int): NotebookIntervalPointer? {
  // getOrNull makes an out-of-range index yield null instead of throwing.
  return NotebookCellLines.get(this).intervals.getOrNull(index)?.let {
    NotebookIntervalPointerFactory.get(this).create(it)
  }
}

fun Editor.getAllIntervalPointers(): List<NotebookIntervalPointer> {
  // Unlike the other helpers, this uses getOrNull, so an editor without a pointer factory gives an
  // empty list instead of failing.
  return NotebookIntervalPointerFactory.getOrNull(this)?.let { pointerFactory ->
    NotebookCellLines.get(this).intervals.map {
      pointerFactory.create(it)
    }
  } ?: emptyList()
}
