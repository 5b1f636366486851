// Stand-in for the host platform: the caret of an editor; moving it tells the caret listeners.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.event.CaretEvent
import com.intellij.openapi.editor.event.CaretListener

class CaretModel(private val editor: Editor) {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<CaretListener>()

  var offset: Int = 0
    private set

  val visualPosition: VisualPosition
    get() {
      val line = editor.document.getLineNumber(offset)
      return VisualPosition(line, offset - editor.document.getLineStartOffset(line))
    }

  fun addCaretListener(listener: CaretListener) {
    listeners += listener
  }

  fun removeCaretListener(listener: CaretListener) {
    listeners -= listener
  }

  fun moveToOffset(offset: Int) {
    val old = this.offset
    this.offset = offset
    if (old != offset) listeners.forEach { it.caretPositionChanged(CaretEvent(editor, old, offset)) }
  }
}
