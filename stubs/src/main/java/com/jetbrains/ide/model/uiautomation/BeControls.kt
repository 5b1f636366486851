// Stand-in for the rd UI model: backend-described controls (what the UI DSL and the Swing converters build), holding their state.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import java.awt.Color

enum class BeFontStyle { REGULAR, MONOSPACE }

enum class BeScrollbarPolicy { NONE, VERTICAL, HORIZONTAL, BOTH }

enum class BeSizingType { Fit, Fill }

enum class ValidationStates { validationPassed, validationWarning, validationError }

enum class ControlVisibility { Visible, Hidden, Collapsed }

/** Visible or not; set either as a flag or as a [ControlVisibility] (kept in [visibility]). */
class BeVisibility : Property<Boolean>(true) {
  @Volatile var visibility: ControlVisibility = ControlVisibility.Visible
    private set

  fun set(newVisibility: ControlVisibility) {
    visibility = newVisibility
    value = newVisibility == ControlVisibility.Visible
  }
}

open class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
abstract class BeBorder
class BeEmptyBorder : BeBorder()
class BeTitledBorder(val title: String?, val indent: Int, val margin: BeMargin) : BeBorder()

open class BeControl {
  val visible: BeVisibility = BeVisibility()
  val children: MutableList<BeControl> = ArrayList()
  var margin: IntArray = IntArray(4)
  var textStyle: BeFontStyle = BeFontStyle.REGULAR
  var minWidth: Int = -1
  var maxWidth: Int = -1
  val enabled: IProperty<Boolean> = Property(true)
  val focusable: IProperty<Boolean> = Property(true)
  val tooltip: IProperty<String?> = Property(null)
  val controlId: IProperty<String> = Property("")
  val dataId: OptProperty<Any> = OptProperty()
  val border: IProperty<BeBorder?> = Property(null)
  val beMargin: IProperty<BeMargin?> = Property(null)
  val preferredSize: IProperty<Pair<Int, Int>?> = Property(null)
  val minSize: IProperty<Pair<Int, Int>?> = Property(null)
  val maxSize: IProperty<Pair<Int, Int>?> = Property(null)
}

class RichTextModel(val text: String, val foreground: Color?)

abstract class BeAbstractText : BeControl() {
  val shortcutIndex: IProperty<Int> = Property(-1)
}

class BeLabel(val text: IProperty<String>) : BeAbstractText() {
  constructor(isRich: Boolean) : this(Property(""))
}

class BeRichText : BeAbstractText() {
  val text: IProperty<RichTextModel?> = Property(null)
}

class BeLink(val text: String, val onClick: () -> Unit) : BeControl()

class BeButton(val text: String, val onClick: () -> Unit) : BeControl()

class BeCheckbox(val text: String, val checked: IProperty<Boolean>) : BeControl()

class ValidationResult(val state: ValidationStates, val message: String? = null)
enum class ValidationStyle { Border, InnerBorder }

abstract class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
}

class BeTextBox(val text: IProperty<String> = Property("")) : BeControlWithValidationOnProperty() {
  var validation: Any? = null
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Border)
}

/** A combo box: the controls of its items and the selected index. */
class BeComboBox : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = java.util.concurrent.CopyOnWriteArrayList()
  val selectedIndex: IProperty<Int> = Property(-1)
}

class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = java.util.concurrent.CopyOnWriteArrayList()
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Border)
  val selectedIndex: IProperty<Int> = Property(-1)

  init {
    children += editor
  }
}

class BeGrid() : BeControl() {
  constructor(children: List<BeControl>) : this() {
    this.children += children
  }
}

class BeCollapsiblePanel(val title: String, expanded: Boolean, content: BeControl) : BeControl() {
  val isExpanded: IProperty<Boolean> = Property(expanded)

  init {
    children += content
  }
}

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

class BeTreeGridConfiguration {
  val autoScroll: IProperty<BeScrollSettings> = Property(BeScrollSettings.NONE)
}

class BeTreeGridLine(val content: BeControl? = null) : BeControl() {
  val isSelected: IProperty<Boolean> = Property(false)
}

/** A tree grid; its lines are the children of [fakeRoot]. */
class BeTreeGrid : BeControl() {
  val fakeRoot: BeTreeGridLine = BeTreeGridLine()
  val configuration = BeTreeGridConfiguration()
}

class BeTitle {
  val text: IProperty<String> = Property("")
}

enum class BeToolWindowPosition { Left, Right, Bottom }
enum class BeToolWindowState { Hidden, Shown, Active }

class BeToolWindow(val position: BeToolWindowPosition, val canCloseContents: Boolean, val sideTool: Boolean) {
  val state: IProperty<BeToolWindowState> = Property(BeToolWindowState.Hidden)
  val title = BeTitle()
}
