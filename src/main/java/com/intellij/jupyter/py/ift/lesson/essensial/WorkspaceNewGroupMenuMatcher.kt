/*
 * Accepts an ActionMenu whose text begins with newGroupName; the prefix test lets a menu with
 * extra trailing text after that name still match.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.actionSystem.impl.ActionMenu
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class WorkspaceNewGroupMenuMatcher(private val newGroupName: String) : (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as ActionMenu
    return it.text.startsWith(newGroupName)
  }
}
