/*
 * Accepts a menu item whose text starts with the result of dropMnemonic applied to splitItemText;
 * a prefix test is used, so longer item text still matches.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.actionSystem.impl.ActionMenuItem
import training.dsl.TaskRuntimeContext
import training.dsl.dropMnemonic
import java.awt.Component

internal class ThirdCellMenuItemMatcher(private val splitItemText: String): (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as ActionMenuItem
    return it.text.startsWith(dropMnemonic(splitItemText))
  }
}
