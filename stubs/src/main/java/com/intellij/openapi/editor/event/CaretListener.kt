// Stand-in for the host platform: listens to caret moves.
package com.intellij.openapi.editor.event

import com.intellij.openapi.editor.Editor

class CaretEvent(val editor: Editor, val oldOffset: Int, val newOffset: Int)

interface CaretListener {
  fun caretPositionChanged(e: CaretEvent) {}
}
