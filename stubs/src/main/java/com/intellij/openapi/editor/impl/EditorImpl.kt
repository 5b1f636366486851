// Stand-in for the host platform: an editor over a document (fixed 8x16 character cells on screen).
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.project.Project
import java.awt.Point
import javax.swing.JComponent
import javax.swing.JPanel

open class EditorImpl(override val document: Document, override val project: Project?) : EditorEx,
  com.intellij.openapi.util.UserDataHolder by com.intellij.openapi.util.UserDataHolderBase() {
  override var editorKind: com.intellij.openapi.editor.EditorKind = com.intellij.openapi.editor.EditorKind.MAIN_EDITOR
  override var isDisposed: Boolean = false
  var isPaintingSuppressed: Boolean = false
    private set

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }

  override val caretModel: CaretModel = CaretModel(this)
  override val contentComponent: JComponent = JPanel()
  override val scrollPane: javax.swing.JScrollPane = javax.swing.JScrollPane(contentComponent)
  override val component: JComponent get() = scrollPane

  override fun visualPositionToXY(position: VisualPosition): Point = Point(position.column * 8, position.line * 16)
}
