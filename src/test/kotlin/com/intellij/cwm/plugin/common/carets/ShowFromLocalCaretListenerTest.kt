package com.intellij.cwm.plugin.common.carets

import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShowFromLocalCaretListenerTest {
  private class Highlighter : RangeHighlighterEx {
    override val startOffset = 0
    override val endOffset = 1
  }

  @Test
  fun `removing its own highlighter ends the lifetime and disposes the listener, another one does not`() {
    val own = Highlighter()
    val lifetime = LifetimeDefinition()
    val disposable = Disposer.newDisposable()
    val listener = ShowFromLocalCaretListener(own, lifetime, disposable)

    listener.afterRemoved(Highlighter())
    assertTrue(lifetime.isAlive)
    assertFalse(Disposer.isDisposed(disposable))

    listener.afterRemoved(own)
    assertFalse(lifetime.isAlive)
    assertTrue(Disposer.isDisposed(disposable))
  }
}
