// Stand-in for the host platform: the panel builder (one row of components per row()).
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.ui.components.JBTextField
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.text.JTextComponent

sealed interface AlignX {
  object LEFT : AlignX
  object CENTER : AlignX
  object RIGHT : AlignX
  object FILL : AlignX
}

enum class RightGap { SMALL, COLUMNS }

class DialogPanel : JPanel() {
  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }
}

class Cell<out T : JComponent>(val component: T, private val row: JPanel) {
  fun resizableColumn(): Cell<T> = this
  fun align(align: AlignX): Cell<T> = this
  fun gap(gap: RightGap): Cell<T> = this
  fun comment(text: String?, maxLineLength: Int = -1): Cell<T> = apply { if (text != null) row.add(JLabel(text)) }
  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }
}

/** Keeps the field's text and the property equal, whichever changes. */
fun <T : JTextComponent> Cell<T>.bindText(property: AtomicProperty<String>): Cell<T> = apply {
  component.text = property.get()
  property.afterChange { if (component.text != it) component.text = it }
  component.document.addDocumentListener(object : javax.swing.event.DocumentListener {
    override fun insertUpdate(e: javax.swing.event.DocumentEvent) = sync()
    override fun removeUpdate(e: javax.swing.event.DocumentEvent) = sync()
    override fun changedUpdate(e: javax.swing.event.DocumentEvent) = sync()
    private fun sync() {
      if (property.get() != component.text) property.set(component.text)
    }
  })
}

class Row(val rowPanel: JPanel) {
  fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, rowPanel).also { rowPanel.add(component) }
  fun textField(): Cell<JBTextField> = cell(JBTextField())
  fun label(text: String): Cell<JLabel> = cell(JLabel(text))
  fun button(text: String, actionListener: (ActionEvent) -> Unit): Cell<JButton> =
    cell(JButton(text).also { button -> button.addActionListener { actionListener(it) } })
}

class Panel(private val root: DialogPanel) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val rowPanel = JPanel(FlowLayout(FlowLayout.LEFT, 0, 0))
    if (label != null) rowPanel.add(JLabel(label))
    root.add(rowPanel)
    return Row(rowPanel).apply(init)
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it).init() }
