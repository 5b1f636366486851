// Stand-in for the host platform: a group holding a list of actions.
package com.intellij.openapi.actionSystem

open class DefaultActionGroup(vararg actions: AnAction) : ActionGroup() {
  private val children = actions.toMutableList()

  constructor() : this(*arrayOf<AnAction>())

  fun add(action: AnAction) {
    children += action
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
}
