// Stand-in for the host platform: preferred sizes of components.
package com.intellij.ui.util

import java.awt.Component
import java.awt.Dimension
import javax.swing.JComponent

var JComponent.preferredHeight: Int
  get() = preferredSize.height
  set(value) {
    preferredSize = Dimension(preferredSize.width, value)
  }

fun Component.getPreferredWidth(): Int = preferredSize.width
