// Stand-in for the host platform: a document holding its text.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

class DocumentImpl(override var text: String) : Document {
  override var isWritable: Boolean = true
    private set

  override fun setReadOnly(readOnly: Boolean) {
    isWritable = !readOnly
  }
}
