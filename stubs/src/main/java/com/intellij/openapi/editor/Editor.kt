// Stand-in for the host platform: a text editor (document, project, caret, fixed 8x16 character cells).
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import java.awt.Point

interface Editor {
  val document: Document
  val project: Project?
  val caretModel: CaretModel
  val lineHeight: Int get() = 16
  val isDisposed: Boolean get() = false
  val editorKind: EditorKind get() = EditorKind.MAIN_EDITOR
  val component: javax.swing.JComponent get() = javax.swing.JPanel()
  val scrollingModel: ScrollingModel get() = ScrollingModel(this)

  fun offsetToLogicalPosition(offset: Int): LogicalPosition {
    val line = document.getLineNumber(offset)
    return LogicalPosition(line, offset - document.getLineStartOffset(line))
  }

  fun offsetToXY(offset: Int): Point = offsetToLogicalPosition(offset).let { Point(it.column * 8, it.line * lineHeight) }
}

data class LogicalPosition(val line: Int, val column: Int)

enum class ScrollType { CENTER, MAKE_VISIBLE, RELATIVE }

class ScrollingModel(private val editor: Editor) {
  fun scrollToCaret(scrollType: ScrollType) {}
}
