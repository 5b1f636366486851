// Stand-in for the host platform: a text field with a text shown while it is empty.
package com.intellij.ui.components

import javax.swing.JTextField

class StatusText {
  var text: String = ""
}

open class JBTextField(text: String? = null) : JTextField(text) {
  val emptyText: StatusText = StatusText()
}
