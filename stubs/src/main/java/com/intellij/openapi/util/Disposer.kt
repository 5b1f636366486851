// Stand-in for the host platform: the tree of disposables (children go before their parent).
package com.intellij.openapi.util

import com.intellij.openapi.Disposable

object Disposer {
  private val children = HashMap<Disposable, MutableList<Disposable>>()
  private val disposed = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Disposable, Boolean>())

  @JvmStatic
  fun register(parent: Disposable, child: Disposable) {
    synchronized(children) { children.getOrPut(parent) { mutableListOf() }.add(child) }
  }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    val kids = synchronized(children) { children.remove(disposable) } ?: emptyList()
    for (kid in kids.asReversed()) dispose(kid)
    if (synchronized(disposed) { disposed.add(disposable) }) disposable.dispose()
  }

  @JvmStatic
  fun isDisposed(disposable: Disposable): Boolean = synchronized(disposed) { disposable in disposed }
}
