// Stand-in for the host platform: a text field with a browse button, and a combo box.
package com.intellij.openapi.ui

import com.intellij.ui.components.JBTextField
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JPanel
import javax.swing.JTextField

class TextFieldWithBrowseButton : JPanel(BorderLayout()) {
  val textField: JTextField = JBTextField()

  var text: String
    get() = textField.text
    set(value) {
      textField.text = value
    }

  init {
    add(textField, BorderLayout.CENTER)
    add(JButton("..."), BorderLayout.EAST)
  }
}

open class ComboBox<E>(items: List<E>) : JComboBox<E>() {
  init {
    items.forEach(::addItem)
  }
}
