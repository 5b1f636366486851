// Stand-in for the host platform: a left and a right component in one row.
package com.intellij.ui.components

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

class TwoSideComponent(left: JComponent, right: JComponent) : JPanel(BorderLayout()) {
  init {
    add(left, BorderLayout.WEST, 0)
    add(right, BorderLayout.EAST, 1)
  }
}
