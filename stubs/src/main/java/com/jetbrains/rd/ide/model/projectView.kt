// Stand-in for the host platform: rd models of a project-view pane the backend provides, and of drag and drop in it.
package com.jetbrains.rd.ide.model

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.rd.framework.impl.RdCall

enum class RdDndActionType { Copy, Move, Link }
enum class RdDndOrderType { Before, After, Into }
enum class RdDndTargetType { Default, Reorderable, NotDroppable }

data class IconModel(val id: String)

class ProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: ActionGroup?,
  val dndEnabled: Boolean,
) {
  /** Drops are carried out by the backend. */
  val dndAction: RdCall<Any, Unit> = RdCall()
}
