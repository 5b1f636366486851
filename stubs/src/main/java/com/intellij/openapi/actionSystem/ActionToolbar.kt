// Stand-in for the host platform: a toolbar of actions.
package com.intellij.openapi.actionSystem

import java.awt.Component
import java.awt.Dimension
import javax.swing.SwingUtilities

interface ActionToolbar {
  fun updateActionsImmediately()

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE: Dimension = Dimension(22, 22)

    @JvmStatic
    fun findToolbarBy(component: Component): ActionToolbar? =
      SwingUtilities.getAncestorOfClass(Component::class.java, component)?.let { generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull() }
  }
}
