package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdDndTargetType

/** How a node is shown and how it takes drops. */
class ThinClientNodeDescriptor(val text: String, val dndTargetType: RdDndTargetType)

/** A node of a backend pane: its backend id, presentation and file, if any. */
class ThinClientProjectViewNode(
  project: Project,
  val id: Int?,
  val descriptor: ThinClientNodeDescriptor?,
  val virtualFile: VirtualFile?,
  val children: MutableList<ThinClientProjectViewNode> = mutableListOf(),
) : AbstractTreeNode<Int?>(project, id) {
  override fun toString(): String = descriptor?.text ?: "node $id"
}
