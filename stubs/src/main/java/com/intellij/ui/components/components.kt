// Stand-in for the host platform: Swing components with IDE extras (placeholder text, links).
package com.intellij.ui.components

import java.awt.event.ActionListener
import javax.swing.JButton
import javax.swing.JRadioButton
import javax.swing.JTextField

class StatusText {
  var text: String = ""
}

open class JBTextField : JTextField() {
  val emptyText: StatusText = StatusText()
}

open class JBRadioButton(text: String) : JRadioButton(text)

open class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    isBorderPainted = false
    isContentAreaFilled = false
    addActionListener(listener)
  }
}
