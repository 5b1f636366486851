// Stand-in for the host platform: component tree lookups.
package com.intellij.util.ui

import java.awt.Component
import java.awt.Container
import javax.swing.JComponent

object UIUtil {
  @JvmStatic
  fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run() else javax.swing.SwingUtilities.invokeAndWait(runnable)
  }

  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

  @JvmStatic
  fun <T : Component> findComponentOfType(parent: JComponent?, type: Class<T>): T? {
    fun find(c: Component): T? = if (type.isInstance(c)) type.cast(c) else (c as? Container)?.components?.firstNotNullOfOrNull { find(it) }
    return parent?.let { find(it) }
  }
}
