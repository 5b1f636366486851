/*
 * Finds the action button whose action template text equals the project view title that
 * IdeUICustomization reports for the task's project, so the comparison follows that reported
 * title.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.ui.IdeUICustomization
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class WorkspaceStripeButtonTitleMatcher: (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as ActionButton
    return it.action.templateText == IdeUICustomization.getInstance().getProjectViewTitle(explicitComponentDetection.project)
  }
}
