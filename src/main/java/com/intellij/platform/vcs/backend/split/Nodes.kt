package com.intellij.platform.vcs.backend.split

import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vcs.changes.ui.ChangesBrowserNode
import java.awt.Color
import javax.swing.Icon

/** How a node of the Local Changes tree looks on the client; helper nodes stand for no change list or change. */
class NodePresentation(val text: String, val icon: Icon?, val isHelperNode: Boolean, val backgroundColor: Color?)

/** A node of the Local Changes tree as sent to the client; its id stays while the node stays. */
class Node(var nodeId: Int, val presentation: NodePresentation) {
  val children: MutableList<Node> = mutableListOf()

  override fun toString(): String = "Node($nodeId, ${presentation.text})"
}

/** Renders changes tree nodes of a project into presentations. */
class NodeModelRenderer(val project: Project) {
  fun render(node: ChangesBrowserNode<*>): NodePresentation {
    val isChange = node.userObject is Change
    return NodePresentation(node.textPresentation, null, !isChange && node.childCount == 0 && node.parent == null, null)
  }
}

fun ChangesBrowserNode<*>.toPresentationModel(renderer: NodeModelRenderer): NodePresentation = renderer.render(this)

/** Gives each new node the id of the old node at the same place with the same text, so that the client keeps it. */
fun tryReuseOldIds(oldRoots: List<Node>, newRoots: List<Node>) {
  for (new in newRoots) {
    val old = oldRoots.firstOrNull { it.presentation.text == new.presentation.text } ?: continue
    new.nodeId = old.nodeId
    tryReuseOldIds(old.children, new.children)
  }
}

/** Gives each new leaf the id of an old leaf with the same text that moved elsewhere in the tree, when no other node took it. */
fun tryReuseOldLeafNodes(oldRoots: List<Node>, newRoots: List<Node>) {
  fun leaves(nodes: List<Node>): List<Node> = nodes.flatMap { if (it.children.isEmpty()) listOf(it) else leaves(it.children) }
  fun all(nodes: List<Node>): List<Node> = nodes.flatMap { listOf(it) + all(it.children) }
  val taken = all(newRoots).map { it.nodeId }.toMutableSet()
  val oldLeaves = leaves(oldRoots).groupBy { it.presentation.text }
  for (leaf in leaves(newRoots)) {
    val old = oldLeaves[leaf.presentation.text]?.firstOrNull { it.nodeId !in taken } ?: continue
    taken -= leaf.nodeId
    leaf.nodeId = old.nodeId
    taken += old.nodeId
  }
}
