// Stand-in for the host platform: a panel of labelled components.
package com.intellij.util.ui

import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

class FormBuilder private constructor() {
  val panel: JPanel = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }

  fun addLabeledComponent(label: String, component: JComponent): FormBuilder = apply {
    panel.add(JLabel(label))
    panel.add(component)
  }

  companion object {
    @JvmStatic
    fun createFormBuilder(): FormBuilder = FormBuilder()
  }
}
