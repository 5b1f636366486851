// Stand-in for the host platform: a highlighted range of a document's markup.
package com.intellij.openapi.editor.ex

interface RangeHighlighterEx {
  val startOffset: Int
  val endOffset: Int
}
