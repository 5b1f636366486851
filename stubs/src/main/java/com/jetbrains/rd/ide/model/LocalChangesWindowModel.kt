// Stand-in for the protocol model: the Local Changes window as a client shows it (its tree, title, and the diff request).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.Color
import javax.swing.Icon

class RdLocalChangesItem(val children: List<Int>, val text: String, val icon: Icon?, val isHelperNode: Boolean, val backgroundColor: Color?)

class LocalChangesTreeModel {
  val nodes: ViewableMap<Int, RdLocalChangesItem> = ViewableMap()
  val roots: Property<List<Int>> = Property(emptyList())
}

/** A call from the client, answered by the handler set on it. */
class RdEndpoint<T> {
  private var handler: ((T) -> Unit)? = null

  fun set(handler: (T) -> Unit) {
    this.handler = handler
  }

  fun call(value: T) = handler?.invoke(value)
}

class LocalChangesWindowModel {
  val tree: LocalChangesTreeModel = LocalChangesTreeModel()
  val title: Property<String> = Property("")
  val showDiff: RdEndpoint<Int> = RdEndpoint()
}
