// Stand-in for the host platform: a text field with a text shown while it is empty.
package com.intellij.ui.components

import javax.swing.JTextField

class StatusText : com.intellij.util.ui.StatusText()

open class JBTextField(text: String? = null) : JTextField(text) {
  constructor(columns: Int) : this(null as String?) {
    this.columns = columns
  }

  val emptyText: StatusText = StatusText()
}
