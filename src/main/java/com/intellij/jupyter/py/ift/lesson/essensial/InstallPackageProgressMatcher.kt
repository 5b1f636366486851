/*
 * Matches a TextPanel whose displayed text exactly equals the installing message given at
 * construction, with no trimming or partial matching.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.wm.impl.status.TextPanel
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class InstallPackageProgressMatcher(private val installingMessage: String) : (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as TextPanel
    return it.text == installingMessage
  }
}
