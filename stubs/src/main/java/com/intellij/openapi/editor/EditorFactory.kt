// Stand-in for the host platform: makes documents.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.impl.DocumentImpl

class EditorFactory private constructor() {
  fun createDocument(text: CharSequence): Document = DocumentImpl(text.toString())

  companion object {
    private val instance = EditorFactory()
    @JvmStatic
    fun getInstance(): EditorFactory = instance
  }
}
