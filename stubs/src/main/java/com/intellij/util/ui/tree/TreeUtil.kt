// Stand-in for the host platform: tree helpers.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import org.jetbrains.concurrency.Promise
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreePath

object TreeUtil {
  @JvmStatic fun installActions(tree: JTree) {}

  @JvmStatic
  fun <T> getLastUserObject(type: Class<T>, path: TreePath?): T? {
    val last = path?.lastPathComponent
    val value = (last as? DefaultMutableTreeNode)?.userObject ?: last
    return if (type.isInstance(value)) type.cast(value) else null
  }

  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val model = tree.model as? AsyncTreeModel ?: return Promise.resolved(null) as Promise<TreePath>
    return model.accept(visitor, true).onSuccess { path: TreePath? -> if (path != null) tree.makeVisible(path) }
  }

  @JvmStatic
  fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
