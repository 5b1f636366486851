// Stand-in for the host platform: the panel builder (one row of components per row()); bound properties are
// written back when the panel is applied.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBRadioButton
import com.intellij.ui.components.JBTextField
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import javax.swing.AbstractButton
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.text.JTextComponent
import kotlin.reflect.KMutableProperty0

sealed interface AlignX {
  object LEFT : AlignX
  object CENTER : AlignX
  object RIGHT : AlignX
  object FILL : AlignX
}

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { SMALL, MEDIUM }

typealias DialogPanel = com.intellij.openapi.ui.DialogPanel

open class IntelliJSpacingConfiguration {
  open val horizontalIndent: Int = 20
}

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = this@toMutableProperty.get()
  override fun set(value: T) = this@toMutableProperty.set(value)
}

fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = object : MutableProperty<T?> {
  override fun get(): T? = this@toNullableProperty.get()
  override fun set(value: T?) {
    if (value != null) this@toNullableProperty.set(value)
  }
}

class ValidationInfoBuilder

class Cell<out T : JComponent>(val component: T, private val row: JPanel, internal val root: DialogPanel? = null) {
  fun resizableColumn(): Cell<T> = this
  fun align(align: AlignX): Cell<T> = this
  fun gap(gap: RightGap): Cell<T> = this
  fun comment(text: String?, maxLineLength: Int = -1): Cell<T> = apply { if (text != null) row.add(JLabel(text)) }
  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }
  fun onChanged(listener: (T) -> Unit): Cell<T> = this

  fun validationOnApply(callback: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = apply {
    root?.validations?.add { ValidationInfoBuilder().callback(component) }
  }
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

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> = apply {
  component.text = property.get()
  root?.applies?.add { property.set(component.text) }
}

fun <T> Cell<ComboBox<T>>.bindItem(property: MutableProperty<T?>): Cell<ComboBox<T>> = apply {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  root?.applies?.add { property.set(component.selectedItem as T?) }
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

class ButtonsGroup internal constructor(private val root: DialogPanel, private val buttons: Map<JBRadioButton, Any?>) {
  fun <T> bind(property: MutableProperty<T>, type: Class<T>): ButtonsGroup = apply {
    buttons.entries.firstOrNull { it.value == property.get() }?.key?.isSelected = true
    @Suppress("UNCHECKED_CAST")
    root.applies += { buttons.entries.firstOrNull { it.key.isSelected }?.let { property.set(it.value as T) } }
  }
}

class Row(val rowPanel: JPanel, private val root: DialogPanel? = null, private val radioButtons: MutableMap<JBRadioButton, Any?>? = null) {
  fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, rowPanel, root).also { rowPanel.add(component) }
  fun textField(): Cell<JBTextField> = cell(JBTextField())
  fun label(text: String): Cell<JLabel> = cell(JLabel(text))
  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))
  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))
  fun button(text: String, actionListener: (ActionEvent) -> Unit): Cell<JButton> =
    cell(JButton(text).also { button -> button.addActionListener { actionListener(it) } })

  fun radioButton(text: String, value: Any? = null): Cell<JBRadioButton> =
    cell(JBRadioButton(text)).also { radioButtons?.put(it.component, value) }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())
  fun <T> comboBox(items: Collection<T>): Cell<ComboBox<T>> = cell(ComboBox(items.toList()))
  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text, ActionListener { action(it) }))
  fun topGap(topGap: TopGap): Row = this
}

class Panel(private val root: DialogPanel, private val container: JPanel = root,
            private val radioButtons: MutableMap<JBRadioButton, Any?>? = null) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val rowPanel = JPanel(FlowLayout(FlowLayout.LEFT, 0, 0))
    if (label != null) rowPanel.add(JLabel(label))
    container.add(rowPanel)
    return Row(rowPanel, root, radioButtons).apply(init)
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(nested)
    return Panel(root, nested, radioButtons).apply(init)
  }

  fun customizeSpacingConfiguration(configuration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    init()
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val buttons = LinkedHashMap<JBRadioButton, Any?>()
    val nested = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(nested)
    Panel(root, nested, buttons).init()
    ButtonGroup().apply { buttons.keys.forEach(::add) }
    return ButtonsGroup(root, buttons)
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it).init() }
