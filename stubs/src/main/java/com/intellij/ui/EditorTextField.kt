// Stand-in for the host platform: a one-editor text field over a document.
package com.intellij.ui

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

open class EditorTextField(val document: Document, val project: Project?, val fileType: FileType?) : JPanel(BorderLayout()) {
  private var editor: EditorEx? = null
  var placeholder: String? = null
    private set

  val component: JComponent get() = this

  var text: String
    get() = document.text
    set(value) {
      document.text = value
    }

  val caretModel: CaretModel get() = getEditor(true)!!.caretModel

  fun setPlaceholder(text: String?) {
    placeholder = text
  }

  /** The field's editor, made on first request when [create] is set. */
  fun getEditor(create: Boolean): EditorEx? {
    if (editor == null && create) editor = createEditor().also { add(it.contentComponent, BorderLayout.CENTER) }
    return editor
  }

  protected open fun createEditor(): EditorEx = EditorImpl(document, project)
}
