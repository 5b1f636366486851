// Stand-in for the host platform: a node of a merged call tree (frame, summed value, callees).
package com.intellij.profiler.model

class CallTreeNode<T>(val element: T?) {
  var value: Long = 0
  val children: MutableList<CallTreeNode<T>> = mutableListOf()

  fun child(element: T): CallTreeNode<T> = children.find { it.element == element } ?: CallTreeNode(element).also { children += it }
}
