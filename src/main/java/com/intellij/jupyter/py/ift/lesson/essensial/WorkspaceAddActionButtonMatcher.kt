/*
 * Finds the toolbar button for the given add action group by comparing the button's action with it
 * through equals; non-ActionButton components make the cast throw.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.ActionButton
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class WorkspaceAddActionButtonMatcher(private val addActionGroup: AnAction) : (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as ActionButton
    return it.action == addActionGroup
  }
}
