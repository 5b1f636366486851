// Stand-in for the host platform: the Kotlin UI DSL. Rows of cells are laid out top-down in a DialogPanel; bound
// properties are written back when the panel is applied.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBRadioButton
import java.awt.event.ActionEvent
import javax.swing.AbstractButton
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import kotlin.reflect.KMutableProperty0

enum class RightGap { SMALL, COLUMNS }
enum class TopGap { SMALL, MEDIUM }
enum class AlignX { LEFT, CENTER, RIGHT, FILL }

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

class Cell<out T : JComponent>(val component: T, internal val root: DialogPanel) {
  fun gap(rightGap: RightGap): Cell<T> = this
  fun align(align: AlignX): Cell<T> = this
  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  fun onChanged(listener: (T) -> Unit): Cell<T> = this

  fun validationOnApply(callback: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = apply {
    root.validations += { ValidationInfoBuilder().callback(component) }
  }
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> = apply {
  component.text = property.get()
  root.applies += { property.set(component.text) }
}

fun <T> Cell<ComboBox<T>>.bindItem(property: MutableProperty<T?>): Cell<ComboBox<T>> = apply {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  root.applies += { property.set(component.selectedItem as T?) }
}

class ButtonsGroup internal constructor(private val root: DialogPanel, private val buttons: Map<JBRadioButton, Any?>) {
  fun <T> bind(property: MutableProperty<T>, type: Class<T>): ButtonsGroup = apply {
    buttons.entries.firstOrNull { it.value == property.get() }?.key?.isSelected = true
    @Suppress("UNCHECKED_CAST")
    root.applies += { buttons.entries.firstOrNull { it.key.isSelected }?.let { property.set(it.value as T) } }
  }
}

open class Row internal constructor(internal val panel: JPanel, internal val root: DialogPanel, internal val radioButtons: MutableMap<JBRadioButton, Any?>?) {
  private fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, root).also { panel.add(component) }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))
  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))
  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any? = null): Cell<JBRadioButton> =
    cell(JBRadioButton(text)).also { radioButtons?.put(it.component, value) }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())

  fun <T> comboBox(items: Collection<T>): Cell<ComboBox<T>> = cell(ComboBox(items.toList()))

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  fun topGap(topGap: TopGap): Row = this
}

open class Panel internal constructor(internal val container: JPanel, internal val root: DialogPanel,
                                      private val radioButtons: MutableMap<JBRadioButton, Any?>? = null) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val rowPanel = JPanel()
    if (label != null) rowPanel.add(JLabel(label))
    container.add(rowPanel)
    return Row(rowPanel, root, radioButtons).apply(init)
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(nested)
    return Panel(nested, root, radioButtons).apply(init)
  }

  fun customizeSpacingConfiguration(configuration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    init()
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val buttons = LinkedHashMap<JBRadioButton, Any?>()
    val nested = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(nested)
    Panel(nested, root, buttons).init()
    ButtonGroup().apply { buttons.keys.forEach(::add) }
    return ButtonsGroup(root, buttons)
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it, it).init() }
