// Stand-in for the host platform: the data viewer panel (old table, slicing and format fields, error line); apply() fetches and shows a value.
package com.jetbrains.python.debugger.containerview

import com.intellij.openapi.Disposable
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.openapi.project.Project
import com.jetbrains.python.debugger.ArrayChunk
import com.jetbrains.python.debugger.PyDebugValue
import com.jetbrains.python.debugger.PyDebuggerException
import com.jetbrains.python.debugger.PyFrameAccessor
import com.jetbrains.python.debugger.array.AbstractDataViewTable
import java.awt.BorderLayout
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField

abstract class PyDataViewerPanel(val project: Project, val frameAccessor: PyFrameAccessor) : JPanel(BorderLayout()), Disposable {
  protected var table: AbstractDataViewTable? = null
  val tablePanel: JPanel = JPanel(BorderLayout())
  var debugValue: PyDebugValue? = null
    protected set
  var modifiedVarName: String? = null
    protected set
  protected val formatTextFieldOldTable: JTextField = JTextField()
  protected val sliceTextFieldOldTable: JTextField = JTextField()
  protected val errorLabel: JLabel = JLabel()
  protected val isSlicingAndFormattingOldPanelsVisible: AtomicBooleanProperty = AtomicBooleanProperty(true)

  open var format: String = ""
    get() = formatTextFieldOldTable.text
    protected set(value) {
      field = value
      formatTextFieldOldTable.text = value
    }

  open var slicing: String = ""
    get() = sliceTextFieldOldTable.text
    protected set(value) {
      field = value
      sliceTextFieldOldTable.text = value
    }

  init {
    val oldPanels = JPanel().apply {
      add(sliceTextFieldOldTable)
      add(formatTextFieldOldTable)
    }
    isSlicingAndFormattingOldPanelsVisible.afterChange { oldPanels.isVisible = it }
    add(tablePanel, BorderLayout.CENTER)
    add(JPanel(BorderLayout()).apply { add(oldPanels, BorderLayout.CENTER); add(errorLabel, BorderLayout.SOUTH) }, BorderLayout.SOUTH)
  }

  /** Enter in a slicing or format field: shows the typed slice (or the current value) again. */
  fun onEnterPressed(commandSource: TextFieldCommandSource) {
    val current = debugValue ?: return
    val value = if (commandSource == TextFieldCommandSource.SLICING && slicing.isNotEmpty() && slicing != current.name) {
      try {
        frameAccessor.evaluate(slicing, false, true)
      }
      catch (e: PyDebuggerException) {
        setError(e.message ?: "", false)
        return
      }
    }
    else current
    apply(value, false, commandSource)
  }

  open fun apply(debugValue: PyDebugValue, modifier: Boolean, commandSource: TextFieldCommandSource?) {
    val strategy = DataViewStrategy.forType(debugValue.type)
    if (strategy == null) {
      setError("${debugValue.type} is not supported", modifier)
      return
    }
    try {
      doStrategyInitExecution(frameAccessor, strategy)
      val chunk = frameAccessor.getArrayItems(debugValue, slicing.ifEmpty { debugValue.name }, format)
      this.debugValue = debugValue
      errorLabel.text = ""
      updateUI(chunk, debugValue, strategy, modifier)
    }
    catch (e: PyDebuggerException) {
      setError(e.message ?: "", modifier)
    }
  }

  open fun updateUI(chunk: ArrayChunk, originalDebugValue: PyDebugValue, strategy: DataViewStrategy, modifier: Boolean) {
    getOrCreateMainTable().setChunk(chunk)
    updateTabNameAndSliceField(chunk, originalDebugValue, modifier)
  }

  open fun setError(text: String, modifier: Boolean) {
    errorLabel.text = composeErrorMessage(text, modifier)
  }

  fun composeErrorMessage(text: String, modifier: Boolean): String = if (modifier) "Cannot modify the value: $text" else text

  fun updateTabNameAndSliceField(chunk: ArrayChunk, originalDebugValue: PyDebugValue, modifier: Boolean) {
    modifiedVarName = chunk.slicePresentation
    slicing = chunk.slicePresentation
    format = chunk.format
  }

  abstract fun getOrCreateMainTable(): AbstractDataViewTable

  open fun closeEditorTabs() {}

  @Throws(PyDebuggerException::class)
  open fun doStrategyInitExecution(frameAccessor: PyFrameAccessor, strategy: DataViewStrategy) {}

  override fun dispose() {}
}
