// Stand-in for the host platform: actions and action groups.
package com.intellij.openapi.actionSystem

abstract class AnAction {
  open fun actionPerformed(e: AnActionEvent) {}
  open fun update(e: AnActionEvent) {}
}

abstract class ActionGroup : AnAction() {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>
}

open class AnActionEvent
