// Stand-in for the host platform: a panel built by the UI DSL; apply() validates and writes the bound values back.
package com.intellij.openapi.ui

import javax.swing.BoxLayout
import javax.swing.JPanel

class DialogPanel : JPanel() {
  val applies: MutableList<() -> Unit> = mutableListOf()
  val validations: MutableList<() -> ValidationInfo?> = mutableListOf()

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun validateAll(): List<ValidationInfo> = validations.mapNotNull { it() }

  fun apply() {
    applies.forEach { it() }
  }
}

class ValidationInfo(val message: String)
