// Stand-in for the host platform: tree visiting and a tree model that loads its nodes in the background (here: at once).
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.Promise
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

fun interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }
}

class AsyncTreeModel(private val model: TreeModel, private val foreground: Boolean, parent: Disposable) : TreeModel by model {
  /** Visits the paths depth-first; the promise holds the path where the visitor stopped, or null. */
  @Suppress("UNCHECKED_CAST")
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath> {
    val root = model.root ?: return Promise.resolved(null) as Promise<TreePath>
    return Promise.resolved(visit(TreePath(root), visitor)) as Promise<TreePath>
  }

  private fun visit(path: TreePath, visitor: TreeVisitor): TreePath? {
    when (visitor.visit(path)) {
      TreeVisitor.Action.INTERRUPT -> return path
      TreeVisitor.Action.SKIP_CHILDREN, TreeVisitor.Action.SKIP_SIBLINGS -> return null
      TreeVisitor.Action.CONTINUE -> {}
    }
    val node = path.lastPathComponent
    for (i in 0 until model.getChildCount(node)) {
      visit(path.pathByAddingChild(model.getChild(node, i)), visitor)?.let { return it }
    }
    return null
  }

  override fun addTreeModelListener(l: TreeModelListener?) = model.addTreeModelListener(l)
}
