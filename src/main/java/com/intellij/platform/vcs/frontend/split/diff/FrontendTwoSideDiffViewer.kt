package com.intellij.platform.vcs.frontend.split.diff

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.DiffVcsModel

/**
 * The frontend's two-side diff viewer: it asks the backend's model for folding descriptions and
 * keeps the caret state of both sides, saved on every caret move.
 */
class FrontendTwoSideDiffViewer(val vcsModel: DiffVcsModel, val editor1: Editor, val editor2: Editor) {
  data class State(val caret1: Int, val caret2: Int)

  var savedState: State? = null
    private set

  init {
    val listener = FrontendTwoSideDiffViewerCaretListener(this)
    editor1.caretModel.addCaretListener(listener)
    editor2.caretModel.addCaretListener(listener)
  }

  fun saveState() {
    savedState = State(editor1.caretModel.offset, editor2.caretModel.offset)
  }
}
