/*
 * Saves the given viewer's state on every caret position change; other caret events keep the
 * listener's default handling.
 */
package com.intellij.platform.vcs.frontend.split.diff

import com.intellij.openapi.editor.event.CaretEvent
import com.intellij.openapi.editor.event.CaretListener

class FrontendTwoSideDiffViewerCaretListener(val viewer: FrontendTwoSideDiffViewer) : CaretListener {
  override fun caretPositionChanged(e: CaretEvent) {
    viewer.saveState()
  }
}
