// Stand-in for the host platform: the drop side of a frontend project-view pane; a drop over a tree path is handed to
// the subclass with the target's order type and the action.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

/** What is dropped ([attached]), over which path, and how. */
class DropEvent(val attached: Any, val path: TreePath, val actionType: RdDndActionType)

abstract class DnDClientTarget<S : Any, T : Any>(paneOfTarget: AbstractProjectViewPane) : DnDTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(path: TreePath): T?
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun update(event: Any): Boolean {
    val drop = event as? DropEvent ?: return false
    return getSource(drop.attached) != null && getTarget(drop.path) != null
  }

  override fun drop(event: Any) {
    val drop = event as? DropEvent ?: return
    val source = getSource(drop.attached) ?: return
    val target = getTarget(drop.path) ?: return
    if (getTargetOrderType(target) == RdDndTargetType.NotDroppable) return
    execute(source, target, RdDndOrderType.Into, drop.actionType)
  }
}
