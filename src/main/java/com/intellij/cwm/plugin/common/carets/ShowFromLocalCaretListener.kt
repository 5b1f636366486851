/*
 * Reacts when one tracked range highlighter is removed from a markup model by terminating the
 * lifetime supplied with it and then disposing the supplied disposable.
 */
package com.intellij.cwm.plugin.common.carets

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.intellij.openapi.editor.impl.event.MarkupModelListener
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class ShowFromLocalCaretListener internal constructor(
  private val trackedHighlighter: RangeHighlighterEx,
  private val highlighterLifetime: LifetimeDefinition,
  private val listenerDisposable: Disposable
) : MarkupModelListener {
  override fun afterRemoved(highlighter: RangeHighlighterEx) {
    // Other highlighters removed from the same model also arrive here and are ignored.
    if (highlighter == trackedHighlighter) {
      highlighterLifetime.terminate()
      Disposer.dispose(listenerDisposable)
    }
  }
}
