// Stand-in for the host platform: generated rd models of client-side controls (plain holders).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import java.awt.Color

enum class ControlVisibility { Visible, Hidden, Collapsed }

open class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
abstract class BeBorder
class BeEmptyBorder : BeBorder()
class BeTitledBorder(val title: String?, val indent: Int, val margin: BeMargin) : BeBorder()

open class BeControl {
  val visible: IProperty<ControlVisibility> = Property(ControlVisibility.Visible)
  val enabled: IProperty<Boolean> = Property(true)
  val focusable: IProperty<Boolean> = Property(true)
  val tooltip: IProperty<String?> = Property(null)
  val controlId: IProperty<String> = Property("")
  val dataId: com.jetbrains.rd.util.reactive.IOptProperty<Any> = com.jetbrains.rd.util.reactive.OptProperty()
  val border: IProperty<BeBorder?> = Property(null)
  val margin: IProperty<BeMargin?> = Property(null)
  val preferredSize: IProperty<Pair<Int, Int>?> = Property(null)
  val minSize: IProperty<Pair<Int, Int>?> = Property(null)
  val maxSize: IProperty<Pair<Int, Int>?> = Property(null)
  open val children: List<BeControl> get() = emptyList()
}

class RichTextModel(val text: String, val foreground: Color?)

abstract class BeAbstractText : BeControl() {
  val shortcutIndex: IProperty<Int> = Property(-1)
}

class BeLabel(val isRich: Boolean = false) : BeAbstractText() {
  val text: IProperty<String?> = Property(null)
}

class BeRichText : BeAbstractText() {
  val text: IProperty<RichTextModel?> = Property(null)
}

class ValidationResult(val state: ValidationStates, val message: String? = null)
enum class ValidationStates { validationPassed, validationWarning, validationError }
enum class ValidationStyle { Border, InnerBorder }

abstract class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
}

class BeTextBox : BeControlWithValidationOnProperty() {
  val text: IProperty<String> = Property("")
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Border)
}

class BeComboBox : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = ViewableList()
  val selectedIndex: IProperty<Int> = Property(-1)
  override val children: List<BeControl> get() = values
}

class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = ViewableList()
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Border)
  val selectedIndex: IProperty<Int> = Property(-1)
  override val children: List<BeControl> get() = listOf(editor) + values
}

class BeGrid(override val children: List<BeControl>) : BeControl()

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

class BeTreeGridConfiguration {
  val autoScroll: IProperty<BeScrollSettings> = Property(BeScrollSettings.NONE)
}

class BeTreeGridLine(val content: BeControl? = null) : BeControl() {
  val isSelected: IProperty<Boolean> = Property(false)
  override val children: MutableList<BeControl> = ViewableList()
}

class BeTreeGrid : BeControl() {
  val fakeRoot: BeTreeGridLine = BeTreeGridLine()
  val configuration = BeTreeGridConfiguration()
  override val children: List<BeControl> get() = fakeRoot.children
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
