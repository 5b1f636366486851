// Stand-in for the host platform: the text of an editor, with line lookup and a read-only flag.
package com.intellij.openapi.editor

interface Document {
  var text: String
  val charsSequence: CharSequence get() = text
  val textLength: Int get() = text.length
  val lineCount: Int get() = text.count { it == '\n' } + 1
  val isWritable: Boolean get() = true
  val modificationStamp: Long get() = 0L

  fun setReadOnly(readOnly: Boolean) {}

  fun getLineNumber(offset: Int): Int = text.subSequence(0, offset.coerceIn(0, text.length)).count { it == '\n' }

  fun getLineStartOffset(line: Int): Int {
    var offset = 0
    repeat(line) { offset = text.indexOf('\n', offset) + 1 }
    return offset
  }
}
