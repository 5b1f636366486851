// Stand-in for the rd UI model: backend-described controls (what the UI DSL builds), holding their state.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

enum class BeFontStyle { REGULAR, MONOSPACE }

enum class BeScrollbarPolicy { NONE, VERTICAL, HORIZONTAL, BOTH }

enum class BeSizingType { Fit, Fill }

enum class ValidationStates { validationPassed, validationError }

open class BeControl {
  val visible: IProperty<Boolean> = Property(true)
  val children: MutableList<BeControl> = ArrayList()
  var margin: IntArray = IntArray(4)
  var textStyle: BeFontStyle = BeFontStyle.REGULAR
  var minWidth: Int = -1
  var maxWidth: Int = -1
}

class BeLabel(val text: IProperty<String>) : BeControl()

class BeLink(val text: String, val onClick: () -> Unit) : BeControl()

class BeButton(val text: String, val onClick: () -> Unit) : BeControl()

class BeCheckbox(val text: String, val checked: IProperty<Boolean>) : BeControl()

class BeTextBox(val text: IProperty<String>) : BeControl() {
  var validation: Any? = null
}

class BeComboBox<T>(val selected: IProperty<T>, val items: List<T>, val renderer: (T) -> BeControl) : BeControl()

class BeGrid : BeControl()

class BeCollapsiblePanel(val title: String, expanded: Boolean, content: BeControl) : BeControl() {
  val isExpanded: IProperty<Boolean> = Property(expanded)

  init {
    children += content
  }
}
