/*
 * Recognizes an inline progress panel by its runtime class name rather than its type: a
 * NonOpaquePanel matches when its fully qualified class name contains InlineProgressPanel.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.util.NlsSafe
import com.intellij.ui.components.panels.NonOpaquePanel
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class InlineProgressPanelMatcher() : (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as NonOpaquePanel

    @NlsSafe
    val name = it.javaClass.name
    return name.contains("InlineProgressPanel")
  }
}
