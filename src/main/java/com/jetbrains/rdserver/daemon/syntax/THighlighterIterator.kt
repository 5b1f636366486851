package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

// Walks highlighters sorted by start offset.
interface THighlighterIterator<T> {
  val start: Int
  val end: Int
  val textAttributesKeys: Array<TextAttributesKey>?
  val current: T
  fun atEnd(): Boolean
  fun advance()
  fun dispose() {}
}
