/*
 * Accepts a tab label whose tab text equals the lesson's notebookName, so only the tab showing
 * that notebook matches.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.ui.tabs.impl.TabLabel
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class FirstCellTabLabelMatcher (private val lesson: JupyterOnboardingTourLesson): (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    // Components that are not TabLabel make this cast throw.
    it as TabLabel
    return it.info.text == lesson.notebookName
  }
}
