// Stand-in for the host platform: the frame of a tool window around its content, with a header component on top.
package com.intellij.toolWindow

import com.intellij.openapi.wm.impl.InternalDecorator
import java.awt.BorderLayout
import javax.swing.JComponent

class InternalDecoratorImpl(val content: JComponent) : InternalDecorator() {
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
