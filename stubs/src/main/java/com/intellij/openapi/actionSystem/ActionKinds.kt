// Stand-in for the host platform: plain action kinds, group constraints and the action registry.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

enum class Anchor { FIRST, LAST, BEFORE, AFTER }

class Constraints(@JvmField val myAnchor: Anchor, @JvmField val myRelativeToActionId: String?) {
  companion object {
    @JvmField val LAST = Constraints(Anchor.LAST, null)
    @JvmField val FIRST = Constraints(Anchor.FIRST, null)
  }
}

open class DefaultActionGroup(vararg actions: AnAction) : ActionGroup() {
  private val children = ArrayList<Pair<AnAction, Constraints>>().apply { actions.forEach { add(it to Constraints.LAST) } }
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.map { it.first }.toTypedArray()
  fun add(action: AnAction, constraints: Constraints = Constraints.LAST) { children.add(action to constraints) }
  fun addAll(vararg actions: AnAction) { actions.forEach { add(it) } }
  fun addAll(actions: Collection<AnAction>) { actions.forEach { add(it) } }
  fun removeAll() { children.clear() }
  fun getConstraints(action: AnAction): Constraints? = children.firstOrNull { it.first === action }?.second
}

class Separator : AnAction() {
  companion object { @JvmStatic fun getInstance(): Separator = Separator() }
}

open class EmptyAction : AnAction()

open class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()
  fun registerAction(id: String, action: AnAction) { actions[id] = action }
  fun getAction(id: String): AnAction? = actions[id]
  fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  companion object {
    private val instance = ActionManager()
    @JvmStatic fun getInstance(): ActionManager = instance
  }
}
