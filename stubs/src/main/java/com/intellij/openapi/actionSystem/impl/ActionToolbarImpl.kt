// Stand-in for the host platform: a toolbar panel with one button (or custom component) per action.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.CustomComponentAction
import com.intellij.openapi.actionSystem.toolbarLayout.ToolbarLayoutStrategy
import java.awt.FlowLayout
import javax.swing.JComponent
import javax.swing.JPanel

class ActionToolbarImpl(val place: String, val actionGroup: ActionGroup, horizontal: Boolean) : ActionToolbar {
  override val component: JComponent = JPanel(FlowLayout(FlowLayout.LEFT, 0, 0))
  var targetComponent: JComponent? = null
    private set

  init {
    for (action in actionGroup.getChildren(null)) {
      component.add(if (action is CustomComponentAction) action.createCustomComponent(action.templatePresentation, place) else ActionButton(action))
    }
  }

  override fun setTargetComponent(component: JComponent?) {
    targetComponent = component
  }

  override fun setLayoutStrategy(strategy: ToolbarLayoutStrategy) {}
}
