/*
 * Picks a text field inside a Search Everywhere popup: the component is cast to
 * ExtendableTextField and accepted only if UIUtil finds a SearchEverywhereUI ancestor.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.ide.actions.searcheverywhere.SearchEverywhereUI
import com.intellij.ui.components.fields.ExtendableTextField
import com.intellij.util.ui.UIUtil
import training.dsl.TaskRuntimeContext
import java.awt.Component

internal class ThirdCellSearchFieldMatcher: (TaskRuntimeContext, Component) -> Boolean {
  override fun invoke(explicitComponentDetection: TaskRuntimeContext, it: Component): Boolean {
    it as ExtendableTextField
    return UIUtil.getParentOfType(SearchEverywhereUI::class.java, it) != null
  }
}
