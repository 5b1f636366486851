// Stand-in for the host platform: an editor over a document.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

open class EditorImpl(override val document: Document, override val project: Project?) : Editor {
  override val caretModel: CaretModel = CaretModel(this)
}
