/*
 * Decides whether a component is the action button bound to the given action, comparing the
 * button's action with it through equals.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.ActionButton
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class FirstCellActionButtonMatcher(private val needToFindButton: AnAction) : (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    // Any other component type makes this cast throw instead of returning false.
    it as ActionButton
    return it.action == needToFindButton
  }
}
