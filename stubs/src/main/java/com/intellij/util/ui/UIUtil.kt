// Stand-in for the host platform: component tree lookups, the root pane of a component, the info label colour.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Component
import javax.swing.JRootPane
import javax.swing.SwingUtilities
import java.awt.Container
import javax.swing.JComponent

object UIUtil {
  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

  @JvmStatic
  fun <T : Component> findComponentOfType(parent: JComponent?, type: Class<T>): T? {
    fun find(c: Component): T? = if (type.isInstance(c)) type.cast(c) else (c as? Container)?.components?.firstNotNullOfOrNull { find(it) }
    return parent?.let { find(it) }
  }

  @JvmStatic
  fun getRootPane(component: Component?): JRootPane? = component?.let { SwingUtilities.getRootPane(it) }

  @JvmStatic
  fun getLabelInfoForeground(): Color = Color.GRAY
}
