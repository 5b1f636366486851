// Stand-in for the host platform: a toolbar of an action group.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.actionSystem.toolbarLayout.ToolbarLayoutStrategy
import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent
  fun setTargetComponent(component: JComponent?)
  fun setLayoutStrategy(strategy: ToolbarLayoutStrategy)
  fun updateActionsImmediately() {}

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE: java.awt.Dimension = java.awt.Dimension(22, 22)

    /** The toolbar that holds [component], if any. */
    @JvmStatic
    fun findToolbarBy(component: java.awt.Component): ActionToolbar? =
      generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}
