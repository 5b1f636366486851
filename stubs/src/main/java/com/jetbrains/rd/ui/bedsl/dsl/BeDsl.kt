// Stand-in for the host platform: building client-side control models.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.rd.util.lifetime.Lifetime

fun <T : BeControl> T.withBorder(border: BeBorder): BeControl = apply { this.border.set(border) }
fun <T : BeControl> T.withMargin(margin: BeMargin): BeControl = apply { beMargin.set(margin) }
fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): BeControl = apply { preferredSize.set(width to height) }
fun <T : BeControl> T.withMinSize(width: Int, height: Int): BeControl = apply { minSize.set(width to height) }
fun <T : BeControl> T.withMaxSize(width: Int, height: Int): BeControl = apply { maxSize.set(width to height) }

fun <T> combobox(lifetime: Lifetime, items: List<T>, selected: T, id: String, onSelect: (T) -> Unit, presentation: (T) -> BeControl): BeComboBox {
  val box = BeComboBox()
  box.controlId.set(id)
  items.forEach { box.values.add(presentation(it)) }
  box.selectedIndex.set(items.indexOf(selected))
  box.selectedIndex.change.advise(lifetime) { index -> items.getOrNull(index)?.let(onSelect) }
  return box
}


@JvmName("labelOf")
fun String.label(): BeLabel = label(this)
