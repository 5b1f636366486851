/*
 * Accepts every ImageComponent: the cast is the only check, so any other component type throws
 * instead of returning false.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import org.intellij.images.ui.ImageComponent
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class SecondCellImageComponentMatcher : (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as ImageComponent
    return true
  }
}
