// Stand-in for the host platform: UI helpers (root pane of a component, info label colour).
package com.intellij.util.ui

import java.awt.Color
import java.awt.Component
import javax.swing.JRootPane
import javax.swing.SwingUtilities

object UIUtil {
  @JvmStatic
  fun getRootPane(component: Component?): JRootPane? = component?.let { SwingUtilities.getRootPane(it) }

  @JvmStatic
  fun getLabelInfoForeground(): Color = Color.GRAY
}
