// Stand-in for the host platform: a listener of highlighters added to and removed from a markup model.
package com.intellij.openapi.editor.impl.event

import com.intellij.openapi.editor.ex.RangeHighlighterEx

interface MarkupModelListener {
  fun afterAdded(highlighter: RangeHighlighterEx) {}
  fun afterRemoved(highlighter: RangeHighlighterEx) {}
}
