// Stand-in for the host platform: the frame of a tool window around its content, with a header component on top.
package com.intellij.toolWindow

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

class InternalDecoratorImpl(val content: JComponent) : JPanel(BorderLayout()) {
  init {
    add(content, BorderLayout.CENTER)
  }

  var headerComponent: JComponent? = null
    set(value) {
      field?.let { remove(it) }
      field = value
      value?.let { add(it, BorderLayout.NORTH) }
    }
}
