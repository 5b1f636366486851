// Stand-in for the host platform: walking a Swing tree.
package com.intellij.util.ui.tree

import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeNode

object TreeUtil {
  class Traverser(private val root: DefaultMutableTreeNode) {
    /** The nodes, each before its children. */
    fun preOrderDfsTraversal(): Iterable<TreeNode> = root.preorderEnumeration().toList().map { it as TreeNode }
  }

  @JvmStatic
  fun treeNodeTraverser(root: DefaultMutableTreeNode): Traverser = Traverser(root)
}
