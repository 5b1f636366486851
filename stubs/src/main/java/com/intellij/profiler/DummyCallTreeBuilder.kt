// Stand-in for the host platform: merges call stacks per thread into call trees.
package com.intellij.profiler

import com.intellij.profiler.model.CallTreeNode
import com.intellij.profiler.model.NativeThread

class DummyCallTreeBuilder<T> {
  private val roots = LinkedHashMap<NativeThread, CallTreeNode<T>>()

  val isEmpty: Boolean get() = roots.isEmpty()

  fun addStack(thread: NativeThread, stack: List<T>, value: Long) {
    var node = roots.getOrPut(thread) { CallTreeNode(null) }
    node.value += value
    for (element in stack) {
      node = node.child(element)
      node.value += value
    }
  }

  fun buildCallTree(): Map<NativeThread, CallTreeNode<T>> = LinkedHashMap(roots)
}
