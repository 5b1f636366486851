/*
 * Accepts the tool window stripe button whose window info id equals the Project tool window id, so
 * every other stripe button is rejected.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.wm.ToolWindowId
import com.intellij.toolWindow.StripeButton
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class WorkspaceProjectStripeMatcher: (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as StripeButton
    return it.windowInfo.id == ToolWindowId.PROJECT_VIEW
  }
}
