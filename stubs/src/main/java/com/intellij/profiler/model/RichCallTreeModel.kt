// Stand-in for the host platform: the call tree as shown by the profiler view.
package com.intellij.profiler.model

class RichCallTreeModel<T>(val root: CallTreeNode<T>)

fun <T> createRichCallTreeModel(tree: CallTreeNode<T>): RichCallTreeModel<T> = RichCallTreeModel(tree)
