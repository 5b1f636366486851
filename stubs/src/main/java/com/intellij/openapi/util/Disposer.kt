// Stand-in for the host platform: the tree of disposables; disposing a parent disposes its children first.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.Collections
import java.util.IdentityHashMap
import java.util.WeakHashMap

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = Collections.newSetFromMap(WeakHashMap<Disposable, Boolean>())

  @JvmStatic
  fun newDisposable(): Disposable = newDisposable("newDisposable")

  @JvmStatic
  fun newDisposable(debugName: String = "newDisposable"): Disposable = object : Disposable {
    override fun dispose() {}
    override fun toString() = debugName
  }

  @JvmStatic
  fun newDisposable(parent: Disposable, debugName: String = "newDisposable"): Disposable =
    newDisposable(debugName).also { register(parent, it) }

  @JvmStatic
  fun register(parent: Disposable, child: Disposable) {
    synchronized(this) {
      if (parent in disposed) {
        null
      }
      else {
        children.getOrPut(parent) { mutableListOf() }.add(child)
      }
    } ?: dispose(child)
  }

  @JvmStatic
  fun isDisposed(disposable: Disposable): Boolean = synchronized(this) { disposable in disposed }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    val own = synchronized(this) {
      if (!disposed.add(disposable)) return
      children.values.forEach { it.remove(disposable) }
      children.remove(disposable).orEmpty()
    }
    own.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}
