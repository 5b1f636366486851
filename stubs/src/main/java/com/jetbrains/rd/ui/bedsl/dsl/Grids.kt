// Stand-in for the rd UI DSL: grids, panels, controls bound to properties, and their layout settings.
@file:JvmName("GridsKt")
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** Rows of controls, one under another. */
class VerticalGridBuilder(val grid: BeGrid) {
  fun row(content: () -> BeControl) {
    grid.children += content()
  }
}

/** Rows of cells: a new row, or one more cell in the current row. */
class SpanGridBuilder(val grid: BeGrid) {
  fun newRowChild(content: () -> BeControl) {
    grid.children += BeGrid().also { it.children += content() }
  }

  @Suppress("UNUSED_PARAMETER")
  fun existingRowChild(sizing: BeSizingType = BeSizingType.Fit, content: () -> BeControl) {
    val row = grid.children.lastOrNull() ?: BeGrid().also { grid.children += it }
    row.children += content()
  }
}

fun verticalGrid(content: VerticalGridBuilder.() -> Unit): BeGrid = BeGrid().also { VerticalGridBuilder(it).content() }

@Suppress("UNUSED_PARAMETER")
fun verticalGrid(id: String, content: SpanGridBuilder.() -> Unit): BeGrid = BeGrid().also { SpanGridBuilder(it).content() }

@Suppress("UNUSED_PARAMETER")
fun scrollablePanel(vScrollbarPolicy: BeScrollbarPolicy, content: () -> BeControl): BeControl =
  BeControl().also { it.children += content() }

fun label(text: String): BeLabel = BeLabel(Property(text))

@Suppress("UNUSED_PARAMETER")
fun label(text: IProperty<String>, lifetime: Lifetime): BeLabel = BeLabel(text)

@Suppress("UNUSED_PARAMETER")
fun checkbox(text: String, checked: IProperty<Boolean>, lifetime: Lifetime): BeCheckbox = BeCheckbox(text, checked)

@Suppress("UNUSED_PARAMETER")
fun textBox(text: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(text)

@Suppress("UNUSED_PARAMETER")
fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, items: List<T>, renderer: (T) -> BeControl): BeComboBox =
  BeComboBox().also { box ->
    items.forEach { box.values += renderer(it) }
    box.selectedIndex.set(items.indexOf(selected.value))
    box.selectedIndex.change.advise(lifetime) { index -> items.getOrNull(index)?.let { selected.set(it) } }
  }

fun <T : BeControl> T.withMargin(left: Int = 0, right: Int = 0, top: Int = 0, bottom: Int = 0): T =
  apply { margin = intArrayOf(left, right, top, bottom) }

fun <T : BeControl> T.withCustomTextStyle(style: BeFontStyle): T = apply { textStyle = style }

fun <T : BeControl> T.withMinSize(width: Int): T = apply { minWidth = width }

fun <T : BeControl> T.withMaxSize(width: Int): T = apply { maxWidth = width }

/** Checks the text box's text on each change; the last result is kept in [BeTextBox.validation]. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, validation: (String) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) { this.validation = validation(it) }
}
