// Stand-in for the host platform: disposal tree (parent disposes its children first).
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.Collections
import java.util.IdentityHashMap

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = Collections.newSetFromMap(IdentityHashMap<Disposable, Boolean>())

  @JvmStatic fun newDisposable(): Disposable = object : Disposable { override fun dispose() {} }

  @JvmStatic @Synchronized fun register(parent: Disposable, child: Disposable) {
    if (parent in disposed) { dispose(child); return }
    children.getOrPut(parent) { ArrayList() }.add(child)
  }

  @JvmStatic @Synchronized fun isDisposed(d: Disposable): Boolean = d in disposed

  @JvmStatic fun dispose(d: Disposable) {
    val kids = synchronized(this) {
      if (!disposed.add(d)) return
      children.remove(d).orEmpty()
    }
    kids.asReversed().forEach { dispose(it) }
    d.dispose()
  }
}
