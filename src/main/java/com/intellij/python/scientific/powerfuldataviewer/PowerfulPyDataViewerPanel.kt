/*
 * Shows a Python debugger value in either an older AbstractDataViewTable or a newer DataGrid, and
 * switches between them with the newTableMode flag. The superclass calls updateUI, which either
 * rebuilds the grid through PyDataViewTableFactoryImpl or puts the old table's scroll pane into
 * tablePanel. The grid callback stores the grid, publishes it on gridMutableStateFlow, installs
 * heatmap coloring and swaps the grid's top component for a panel holding the toolbar and a
 * slicing editor. The format and slicing properties read from the new-mode controls or from the
 * superclass, depending on the mode. The file also logs usage in apply, provides a go-to-cell
 * dialog and builds a formatting popup.
 */
package com.intellij.python.scientific.powerfuldataviewer

import com.intellij.database.connection.throwable.info.SimpleErrorInfo
import com.intellij.database.datagrid.DataGrid
import com.intellij.database.datagrid.GridUtil
import com.intellij.database.run.ui.table.TableResultView
import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.ui.UISettingsUtils
import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.CompositeDataProvider
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.KeyboardShortcut
import com.intellij.openapi.actionSystem.toolbarLayout.ToolbarLayoutStrategy
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.colors.EditorFontType
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.observable.properties.PropertyGraph
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.MessageType
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.IconButton
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.updateSettings.impl.pluginsAdvertisement.PluginsAdvertiser
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.NlsContexts
import com.intellij.openapi.util.Pair
import com.intellij.python.scientific.PyScientificBundle
import com.intellij.python.scientific.powerfuldataviewer.editor.DataViewVirtualFile
import com.intellij.scientific.py.tables.api.PyDataViewTableFactoryImpl
import com.intellij.scientific.tables.settings.DSTablesSettingsState
import com.intellij.ui.EditorTextField
import com.intellij.ui.GotItTooltip
import com.intellij.ui.HyperlinkLabel
import com.intellij.ui.IdeBorderFactory
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.border.CustomLineBorder
import com.intellij.ui.components.JBTextField
import com.intellij.ui.components.TwoSideComponent
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.util.preferredHeight
import com.intellij.util.ui.FormBuilder
import com.intellij.util.ui.JBDimension
import com.intellij.util.ui.JBUI
import com.jetbrains.python.PyBundle
import com.jetbrains.python.PythonFileType
import com.jetbrains.python.debugger.ArrayChunk
import com.jetbrains.python.debugger.PyDebugValue
import com.jetbrains.python.debugger.PyDebuggerException
import com.jetbrains.python.debugger.PyFrameAccessor
import com.jetbrains.python.debugger.array.AbstractDataViewTable
import com.jetbrains.python.debugger.containerview.DataViewStrategy
import com.jetbrains.python.debugger.containerview.PyDataView
import com.jetbrains.python.debugger.containerview.PyDataViewerPanel
import com.jetbrains.python.debugger.containerview.TextFieldCommandSource
import com.jetbrains.python.debugger.statistics.PyDataViewerCollector

import java.awt.BorderLayout
import java.awt.Component
import java.awt.Point
import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import java.util.function.Consumer

import javax.swing.BorderFactory
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.KeyStroke
import javax.swing.border.CompoundBorder
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * inEditor only decides whether the OpenInEditorAction button is added to the right toolbar; no
 * other code uses it.
 */
class PowerfulPyDataViewerPanel @JvmOverloads constructor(project: Project,
                                                          frameAccessor: PyFrameAccessor,
                                                          inEditor: Boolean = false) : PyDataViewerPanel(project, frameAccessor) {
  /**
   * The three data keys are answered by the DataProvider registered on tablePanel in init, so
   * toolbar actions can reach the old table, this panel or the new grid.
   */
  companion object {
    val PY_DATA_VIEWER_OLD_TABLE_KEY: DataKey<AbstractDataViewTable> = DataKey.create("PY_DATA_VIEWER_OLD_TABLE_KEY")

    val PY_DATA_VIEWER_PANEL_DATA_KEY: DataKey<PowerfulPyDataViewerPanel> = DataKey.create("PY_DATA_VIEWER_PANEL")

    val PY_DATA_VIEWER_NEW_TABLE_KEY: DataKey<DataGrid> = DataKey.create("PY_DATA_VIEWER_NEW_TABLE_KEY")
    /**
     * Key of an application-wide PropertiesComponent flag that holds the slicing row's visibility
     * across panels and sessions.
     */
    private const val DATA_VIEWER_NEW_SLICING_PANEL_SHOWN: String = "py.data.viewer.new.table.slicing.panel.shown"

    /**
     * Read when each new top panel is built, so a change only affects slicing rows created
     * afterwards; the setter passes the same default (false) as the getter so both agree.
     */
    var isNewSlicingPanelShown: Boolean
      get() = PropertiesComponent.getInstance().getBoolean(DATA_VIEWER_NEW_SLICING_PANEL_SHOWN, false)
      set(value) {
        PropertiesComponent.getInstance().setValue(DATA_VIEWER_NEW_SLICING_PANEL_SHOWN, value, false)
      }
  }

  /**
   * Hidden until focusConsumer reports a cell; clicking it opens GoToDialogWrapper prefilled with
   * the label's "row:col" text.
   */
  private var myFocusLabel: HyperlinkLabel = createFocusLabel()
  /**
   * Tabs opened for this panel; closeEditorTabs closes every file here and then empties the list.
   */
  val editorTabFiles: MutableList<DataViewVirtualFile> = mutableListOf()
  /**
   * Set only inside the grid-creation callback, so it stays null until the factory hands over a
   * grid; the data provider returns whatever value it holds at query time.
   */
  private var newTable: DataGrid? = null
  private var newTablePanel: JPanel? = null
  /**
   * Emits each grid the factory creates, so observers get the latest grid without polling
   * newTable.
   */
  val gridMutableStateFlow = MutableStateFlow<DataGrid?>(null)
  /**
   * Starts true; switchBetweenTableModes flips it, and updateUI forces it back to true for values
   * the old tables cannot show.
   */
  private var newTableMode = true
  /**
   * Assigned in init; the balloons use it as an anchor and changeVisibilityOldTableExtraPanels
   * hides it in new mode.
   */
  private lateinit var myTopToolbarOldTable: JPanel
  private val propertyGraph = PropertyGraph()
  /**
   * Backs the formatting popup's text field through bindText, so typing there changes format in
   * new mode before onEnterPressed reads it.
   */
  private val formatValuePropertyGraph = propertyGraph.property<String>("")
  /**
   * Null until setupNewTopPanelWithToolbarAndSlicing runs, and replaced each time a grid top panel
   * is rebuilt.
   */
  private var sliceTextFieldNewTable: EditorTextField? = null
  /**
   * Public so other code can show or hide the slicing row; its first visibility comes from
   * isNewSlicingPanelShown.
   */
  var slicingTextFieldAndSlicingToolbarPanel: JPanel? = null

  /**
   * The getter never returns the backing field: new mode reads the popup's property and old mode
   * defers to super.format; the setter writes both controls so the value survives a mode switch.
   */
  override var format: String = ""
    get() = if (newTableMode) formatValuePropertyGraph.get() else super.format
    protected set(value) {
      field = value
      formatTextFieldOldTable.text = value
      formatValuePropertyGraph.set(value)
    }

  /**
   * In new mode this yields an empty string while the slicing editor does not exist yet; the
   * setter updates both the old field and the new editor when there is one.
   */
  override var slicing: String = ""
    get() = if (newTableMode) sliceTextFieldNewTable?.text ?: "" else super.slicing
    protected set(value) {
      field = value
      sliceTextFieldOldTable.text = value
      sliceTextFieldNewTable?.text = value
    }

  /**
   * The pair (-1, -1) hides the label; any other pair is shown as "row:col", e.g. (3, 5) gives
   * "3:5".
   */
  @JvmField
  val focusConsumer: Consumer<Pair<Int?, Int?>> = Consumer { p: Pair<Int?, Int?> ->
    if (p.first == -1 && p.second == -1) {
      myFocusLabel.isVisible = false
      return@Consumer
    }
    myFocusLabel.isVisible = true
    myFocusLabel.hyperlinkText = String.format("%d:%d", p.first, p.second)
  }

  /**
   * Builds the old-table top toolbar, registers the data provider on tablePanel and shows the
   * table-mode Got It tooltip.
   */
  init {
    val actionManager = ActionManager.getInstance()

    // LEFT PANEL
    val leftActionGroup = DefaultActionGroup(actionManager.getAction("ToggleDataViewColoring"))
    // The lambda reads the fields each time it is asked, so actions always get the current table
    // and grid, and null for unknown ids.
    val toolbarDataProvider = DataProvider { dataId ->
      when (dataId) {
        PY_DATA_VIEWER_OLD_TABLE_KEY.name -> this.table
        PY_DATA_VIEWER_PANEL_DATA_KEY.name -> this
        PY_DATA_VIEWER_NEW_TABLE_KEY.name -> this.newTable
        else -> null
      }
    }
    // Keeps any provider already on tablePanel instead of replacing it.
    addDataProvider(tablePanel, toolbarDataProvider)
    val leftActionToolbar = actionManager.createActionToolbar("PyDataView", leftActionGroup, true)
    leftActionToolbar.setTargetComponent(tablePanel)

    // RIGHT PANEL
    val rightActionGroup = DefaultActionGroup(CustomComponentActionImpl(myFocusLabel))
    if (!inEditor) {
      rightActionGroup.add(actionManager.getAction("OpenInEditorAction"))
    }
    rightActionGroup.add(actionManager.getAction("ExportTableAction"))
    rightActionGroup.add(actionManager.getAction("SwitchBetweenTableModesAction"))
    val rightActionToolbar = actionManager.createActionToolbar("PyDataView", rightActionGroup, true)
    // NOWRAP keeps the right-hand actions on one line.
    rightActionToolbar.setLayoutStrategy(ToolbarLayoutStrategy.NOWRAP_STRATEGY)
    rightActionToolbar.setTargetComponent(tablePanel)

    // GOT IT TOOLTIP
    val gotItTooltip = GotItTooltip("py.data.view.new.table",
                                    PyScientificBundle.message("python.sci.view.table.mode.gotit.text"), this@PowerfulPyDataViewerPanel)
      .withLink(PyScientificBundle.message("python.sci.view.table.mode.gotit.link"), ::switchBetweenTableModes).withIcon(AllIcons.General.BalloonInformation)
    // Anchors the tooltip half a toolbar height left of the right edge and just below it; for a
    // 200x30 toolbar that is (185, 30).
    gotItTooltip.show(rightActionToolbar.component) { c, _ -> Point(c.width - c.height / 2, c.height) }

    // CREATE TOP TOOLBAR
    myTopToolbarOldTable = TwoSideComponent(leftActionToolbar.component, rightActionToolbar.component)
    add(myTopToolbarOldTable, BorderLayout.BEFORE_FIRST_LINE)
  }

  /**
   * Flips the flag first and then checks whether the switch is allowed, undoing the flip and
   * showing a balloon if it is not. Entering new mode rebuilds the grid from the current
   * debugValue with chunk null, so the format falls back to this.format. Leaving new mode reuses
   * or lazily creates the old table.
   */
  fun switchBetweenTableModes() {
    newTableMode = !newTableMode
    if (newTableMode) {
      if (!isNewTableCreationSupported()) {
        newTableMode = false
        showInstallJupyterBalloon()
        return
      }
      tablePanel.removeAll()
      tablePanel.add(createNewTable(chunk = null), BorderLayout.CENTER)
    }
    else {
      // Only a non-null debugValue that the old tables cannot show (a polars DataFrame) blocks the
      // switch; with no value the switch goes ahead.
      debugValue?.takeIf { !isSupportedByOldTables(it) }?.let {
        newTableMode = true
        showOldTableRestrictionsBalloon()
        return
      }

      tablePanel.removeAll()
      tablePanel.add(this.getOrCreateMainTable().scrollPane, BorderLayout.CENTER)
    }

    // The old toolbar and the superclass's slicing and formatting panels are visible only in old
    // mode.
    changeVisibilityOldTableExtraPanels(!newTableMode)
  }

  /**
   * Positioned like the Got It tooltip: half a toolbar height left of tablePanel's right edge and
   * one toolbar height down.
   */
  private fun showOldTableRestrictionsBalloon() {
    val htmlText = PyScientificBundle.message("python.sci.view.table.dataframes.unsupported")
    createBalloon(htmlText)
      .show(RelativePoint(tablePanel, Point(tablePanel.width - myTopToolbarOldTable.preferredHeight / 2,
                                            myTopToolbarOldTable.preferredHeight)),
            Balloon.Position.below)
  }

  /**
   * Tied to this panel's disposal and closes on any action or outside click.
   */
  private fun createBalloon(@NlsContexts.PopupContent htmlContent: String): Balloon {
    return JBPopupFactory.getInstance()
      .createHtmlTextBalloonBuilder(htmlContent, MessageType.INFO, null).setDisposable(this)
      .setHideOnAction(true)
      .setHideOnClickOutside(true)
      .createBalloon()
  }

  /**
   * The balloon's link starts a background task that installs and enables the two Jupyter plugins
   * in this project.
   */
  private fun showInstallJupyterBalloon() {
    val htmlText = PyScientificBundle.message("python.sci.view.table.missing.jupyter")

    val balloon = JBPopupFactory.getInstance()
      .createHtmlTextBalloonBuilder(htmlText, MessageType.INFO, HyperlinkListener { e ->
        if (e.eventType == HyperlinkEvent.EventType.ACTIVATED) {
          val pluginIds: Set<PluginId> = setOf(PluginId.getId("intellij.jupyter"), PluginId.getId("intellij.jupyter.py"))

          // The modality of the toolbar's window is passed so the install task runs in the same
          // modal context as this panel.
          val modality = ModalityState.stateForComponent(myTopToolbarOldTable)
          ProgressManager.getInstance().run(
            PluginsAdvertiser.getInstallAndEnableTask(project, pluginIds, false, false, modality) { } as Task)
        }
      })
      .setDisposable(this)
      .setHideOnLinkClick(true)
      .setHideOnAction(true)
      .setHideOnClickOutside(true)
      .createBalloon()
    balloon.show(RelativePoint(myTopToolbarOldTable, Point(myTopToolbarOldTable.width - myTopToolbarOldTable.height / 2,
                                                           myTopToolbarOldTable.height)), Balloon.Position.below)
  }

  /**
   * Toggles the superclass's slicing and formatting panels and the old toolbar together so they
   * cannot get out of step.
   */
  private fun changeVisibilityOldTableExtraPanels(isVisible: Boolean) {
    isSlicingAndFormattingOldPanelsVisible.set(isVisible)
    myTopToolbarOldTable.isVisible = isVisible
  }

  /**
   * When the component already has a provider, it is removed and registered again together with
   * the new one in a CompositeDataProvider, so earlier data ids still resolve.
   */
  private fun addDataProvider(component: JComponent, provider: DataProvider) {
    val currentProvider = DataManager.getDataProvider(component)
    if (currentProvider != null) {
      DataManager.removeDataProvider(component)
      val newProvider = CompositeDataProvider.compose(currentProvider, provider)
      DataManager.registerDataProvider(component, newProvider)
    }
    else {
      DataManager.registerDataProvider(component, provider)
    }
  }

  /**
   * Only values whose type qualifier is exactly "polars.dataframe.frame" are refused; every other
   * type counts as supported.
   */
  private fun isSupportedByOldTables(debugValue: PyDebugValue) =
    debugValue.typeQualifier != "polars.dataframe.frame"

  /**
   * Usage is logged only for non-modifier applies, after the superclass has run; the slicing or
   * formatting event records which table mode was active.
   */
  override fun apply(debugValue: PyDebugValue, modifier: Boolean, commandSource: TextFieldCommandSource?) {
    super.apply(debugValue, modifier, commandSource)
    if (modifier) return
    if (commandSource == TextFieldCommandSource.SLICING) {
      PyDataViewerCollector.logDataSlicingApplied(newTableMode)
    }
    else if (commandSource == TextFieldCommandSource.FORMATTING) {
      PyDataViewerCollector.logDataFormattingApplied(newTableMode)
    }

    // A shape "(100, 3)" logs 2 dimensions, 100 rows and 3 columns; missing dimensions are logged
    // as 0.
    val valueDimensions = getValueDimensions(debugValue)
    PyDataViewerCollector.logDataOpened(
      project,
      debugValue.type,
      valueDimensions?.size,
      valueDimensions?.getOrNull(0) ?: 0,
      valueDimensions?.getOrNull(1) ?: 0,
      newTableMode
    )
  }

  /**
   * Returns null when there is no shape, when both parentheses are missing or when any part is not
   * an integer. "(5,)" becomes "5," then ["5", ""], the empty part is dropped and the result is
   * [5]. "()" gives an empty list. "(5, )" keeps " ", which trims to "" and makes the whole result
   * null.
   */
  private fun getValueDimensions(debugValue: PyDebugValue): List<Int>? {
    val shape = debugValue.shape ?: return null
    if (!shape.startsWith("(") && !shape.endsWith(")")) return null
    val content = shape.removePrefix("(").removeSuffix(")")
    val valueDimensions = content.split(",").filter { it.isNotEmpty() }
    if (valueDimensions.any { it.trim().toIntOrNull() == null }) return null
    return valueDimensions.map { it.trim().toInt() }
  }

  /**
   * The superclass runs first; a polars value then forces new mode. The old-mode branch expects
   * the old table to exist and throws at table!! if it does not.
   */
  override fun updateUI(chunk: ArrayChunk,
                        originalDebugValue: PyDebugValue,
                        strategy: DataViewStrategy,
                        modifier: Boolean) {
    super.updateUI(chunk, originalDebugValue, strategy, modifier)
    if (!newTableMode && !isSupportedByOldTables(originalDebugValue)) {
      newTableMode = true
    }

    if (newTableMode) {
      assignMainTable(chunk, originalDebugValue, modifier)
    }
    else {
      tablePanel.removeAll()
      changeVisibilityOldTableExtraPanels(true)
      tablePanel.add(table!!.scrollPane, BorderLayout.CENTER)
    }
  }

  /**
   * refresh is the caller's modifier flag and is passed to the superclass's tab-name and
   * slice-field update before the grid is rebuilt.
   */
  private fun assignMainTable(chunk: ArrayChunk, originalDebugValue: PyDebugValue, refresh: Boolean) {
    tablePanel.removeAll()

    updateTabNameAndSliceField(chunk, originalDebugValue,
                               refresh)

    val newTableComponent = createNewTable(originalDebugValue = originalDebugValue, chunk = chunk)
    tablePanel.add(newTableComponent, BorderLayout.CENTER)
    changeVisibilityOldTableExtraPanels(false)
  }

  /**
   * Creates the old table on first use with the project's auto-resize setting and caches it in
   * table.
   */
  override fun getOrCreateMainTable(): AbstractDataViewTable {
    return table ?: DataViewTableImpl(this, PyDataView.isAutoResizeEnabled(project)).also {
      table = it
    }
  }

  private fun isNewTableCreationSupported(): Boolean {
    return true
  }

  /**
   * Without an explicit value this.debugValue must be non-null, or the !! throws. The format comes
   * from the chunk when there is one, otherwise from this.format. The lambda runs whenever the
   * factory hands over the grid.
   */
  private fun createNewTable(originalDebugValue: PyDebugValue? = null, chunk: ArrayChunk?): JComponent {
    val debugValue = originalDebugValue ?: this.debugValue!!
    val action = ActionManager.getInstance().getAction("DataView.Table.Toolbar.Right") as ActionGroup

    val jComponent = PyDataViewTableFactoryImpl.createTable(project, debugValue, modifiedVarName, chunk?.format
                                                                                                  ?: this.format, null, action) { grid ->
      val heatmapColorLayer: TableHeatmapColorLayer?
      newTable = grid
      gridMutableStateFlow.value = grid
      if (PyDataView.isColoringEnabled(project)) {
        heatmapColorLayer = TableHeatmapColorLayer.installOn(grid)
        heatmapColorLayer?.let{
          // Coloring is per column when the type name contains "dataframe" in any case (e.g.
          // "DataFrame"); otherwise it covers the whole table.
          val isPerColumn = debugValue.type?.lowercase()?.contains("dataframe") == true
          it.setPerColumn(isPerColumn)
        }
      }
      val resultView = grid.resultView
      if (resultView is TableResultView) {
        // The grid's local filter follows the global data-tables setting and is only set for
        // TableResultView result views.
        resultView.localFilterState?.setEnabled(DSTablesSettingsState.getInstance().showDGLocalFiltersInDataView)
      }

      // The grid's own toolbar is wrapped together with the slicing row, and only when the grid
      // has a top component.
      val originalTableToolbarPanel = newTable?.panel?.getTopComponent()
      if (originalTableToolbarPanel != null) {
        val topPanelWithToolbarAndSlicing = setupNewTopPanelWithToolbarAndSlicing(originalTableToolbarPanel)
        newTable?.panel?.setTopComponent(topPanelWithToolbarAndSlicing)
      }
    }
    this.newTablePanel = jComponent
    // Registered under this panel so the grid component is disposed when the panel is.
    if (this.newTablePanel is Disposable) {
      Disposer.register(this, newTablePanel as Disposable)
    }
    return jComponent
  }

  /**
   * Puts the grid's original toolbar at NORTH and a row with the slicing editor and slicing
   * toolbar at SOUTH, then records the editor for slicing and setError.
   */
  fun setupNewTopPanelWithToolbarAndSlicing(originalTableToolbarPanel: Component): JPanel {
    // CREATE PANEL
    val dataGridToolbarSlicingPanel = JPanel(BorderLayout())
    dataGridToolbarSlicingPanel.add(originalTableToolbarPanel, BorderLayout.NORTH)

    // CREATE SLICING TEXT FIELD
    val borderColor = JBUI.CurrentTheme.ToolWindow.background()
    // The outer border has zero width; the inner 6-pixel border in the background color acts as
    // padding around the editor.
    val textFieldBorder = CompoundBorder(
      CustomLineBorder(borderColor, 0, 0, 0, 0),
      CustomLineBorder(borderColor, 6, 6, 6, 6))
    // The placeholder names the current keymap text for Enter, the key that applies the slice.
    val enterShortcut = KeymapUtil.getShortcutText(KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), null))
    // The editor starts with modifiedVarName's text.
    val document = EditorFactory.getInstance().createDocument(modifiedVarName.toString())
    val slicingEditorTextField = createEditor(document).apply {
      font = EditorFontType.getGlobalPlainFont().deriveFont(UISettingsUtils.getInstance().scaledEditorFontSize)
      background = borderColor
      setPlaceholder(PyScientificBundle.message("DataViewSlicingPanel.placeholder", enterShortcut))
      component.border = textFieldBorder
    }

    // CREATE SLICING TABLE TOOLBAR
    val slicingToolbarGroup: ActionGroup = ActionManager.getInstance().getAction("TableViewSlicingToolbarGroup") as ActionGroup
    // Its actions take their data context from the wrapper panel.
    val slicingToolbar: ActionToolbar = ActionManager.getInstance()
      .createActionToolbar("SlicingPanelToolbar", slicingToolbarGroup, true)
      .apply {
        this.component.border = BorderFactory.createEmptyBorder()
        this.setTargetComponent(dataGridToolbarSlicingPanel)
      }

    // CREATE SLICING TEXT FIELD AND TOOLBAR PANEL
    val commonPanelSlicingTextFieldAndSlicingToolbar = panel {
      row {
        cell(slicingEditorTextField.component)
          .resizableColumn()
          .align(AlignX.FILL)
          .gap(RightGap.SMALL)
        cell(slicingToolbar.component)
          .align(AlignX.RIGHT)
      }
    }
    slicingTextFieldAndSlicingToolbarPanel = commonPanelSlicingTextFieldAndSlicingToolbar
    slicingTextFieldAndSlicingToolbarPanel?.isVisible = isNewSlicingPanelShown
    // From here on the slicing getter and setError use this editor instead of any earlier one.
    sliceTextFieldNewTable = slicingEditorTextField

    // SETUP TOP PANEL
    dataGridToolbarSlicingPanel.add(commonPanelSlicingTextFieldAndSlicingToolbar, BorderLayout.SOUTH)
    dataGridToolbarSlicingPanel.border =
      IdeBorderFactory.createBorder(JBUI.CurrentTheme.Editor.BORDER_COLOR, 8)
    // Passes the grid's toolbar on; installGotItTooltip casts it to TwoSideComponent and throws if
    // it is of another type.
    installGotItTooltip(originalTableToolbarPanel)
    return dataGridToolbarSlicingPanel
  }


  /**
   * In new mode the error appears as a grid balloon under the slicing editor, at the caret's x
   * position; old mode uses the superclass's display.
   */
  override fun setError(text: String, modifier: Boolean) {
    if (newTableMode) {
      val info = SimpleErrorInfo.create(this.composeErrorMessage(text, modifier))
      GridUtil.showErrorBalloon(info, sliceTextFieldNewTable?.component,
                                getSliceEditorTextFieldCaretPoint(sliceTextFieldNewTable))
    }
    else {
      super.setError(text, modifier)
    }
  }

  /**
   * y is the field's height, so the point sits just below the field. x is 0 when the editor is not
   * created, and the whole point is (0, 0) when there is no field.
   */
  fun getSliceEditorTextFieldCaretPoint(sliceEditorTextField: EditorTextField?): Point {
    return sliceEditorTextField?.let {
      val editor = it.getEditor(false)
      val caretVisualPosition = it.caretModel.visualPosition
      val point = editor?.visualPositionToXY(caretVisualPosition)
      return@let Point(point?.x ?: 0, it.component.height)
    } ?: Point(0, 0)
  }

  /**
   * Uses the Python file type so the slice expression is edited as Python.
   */
  private fun createEditor(document: Document): EditorTextField {
    return object : EditorTextField(document, project, PythonFileType.INSTANCE) {
      override fun createEditor(): EditorEx {
        val editor = super.createEditor()
        // Enter applies the slice typed in the field
        editor.contentComponent.addKeyListener(object : KeyAdapter() {
          override fun keyPressed(e: KeyEvent) {
            if (e.keyCode == KeyEvent.VK_ENTER) {
              onEnterPressed(TextFieldCommandSource.SLICING)
            }
          }
        })
        return editor
      }
    }
  }


  /**
   * Child 1 of the TwoSideComponent is its right side; the tooltip appears once in total
   * (withShowCount(1)) and is tied to the new grid for disposal.
   */
  private fun installGotItTooltip(actionToolbar: Component) {
    val twoSideComponent = actionToolbar as TwoSideComponent
    val rightToolbarPanel = twoSideComponent.getComponent(1)
    GotItTooltip("PyDataViewActionsWereMoved",
                 PyScientificBundle.message("DataViewSlicingPanel.gotit.tooltip.text"), newTable)
      .withShowCount(1)
      .withHeader(PyScientificBundle.message("DataViewSlicingPanel.gotit.tooltip.header"))
      .let { it.show(rightToolbarPanel as JComponent, GotItTooltip.RIGHT_MIDDLE) }
  }

  /**
   * The dialog is prefilled with the label text; on OK only a DataViewTableImpl old table is
   * moved, so nothing happens for other tables.
   */
  private fun createFocusLabel(): HyperlinkLabel {
    val hyperlink = HyperlinkLabel()
    hyperlink.isVisible = false
    hyperlink.alignmentY = 0.5f
    hyperlink.addHyperlinkListener {
      val dialog = GoToDialogWrapper(hyperlink.text)
      if (dialog.showAndGet()) {
        val point = dialog.safeCoordinates
        val dataViewTable = table as? DataViewTableImpl
        dataViewTable?.goToCell(point)
      }
    }
    return hyperlink
  }

  private class GoToDialogWrapper(currentLocation: String?) : DialogWrapper(true) {
    private val myTextField: JBTextField
    /**
     * Stays (-1, -1) until getCoordinates parses the text successfully.
     */
    var safeCoordinates: Pair<Int, Int> = Pair(-1, -1)
      private set

    init {
      myTextField = JBTextField(currentLocation)
      isResizable = false
      title = PyBundle.message("debugger.dataviewer.action.goto.dialog.title")
      this.init()
    }

    /**
     * Splits at the first colon only: "3:4" gives (3, 4). "3:4:5" leaves "4:5", which fails toInt,
     * and "7" has no second part; both return null. Surrounding spaces also make toInt fail.
     */
    fun getCoordinates(): Pair<Int, Int>? {
      try {
        val location = myTextField.text
        val coordinates = location.split(":".toRegex(), limit = 2).toTypedArray()
        safeCoordinates = Pair(coordinates[0].toInt(), coordinates[1].toInt())
        return safeCoordinates
      }
      catch (e: NumberFormatException) {
        return null
      }
      catch (e: ArrayIndexOutOfBoundsException) {
        return null
      }
    }

    override fun createCenterPanel(): JComponent? {
      return FormBuilder.createFormBuilder()
        .addLabeledComponent(PyBundle.message("debugger.dataviewer.action.goto.dialog.label"),
                             myTextField)
        .panel
    }

    override fun getPreferredFocusedComponent(): JComponent {
      return myTextField
    }

    /**
     * Invalid text keeps the dialog open instead of closing it with OK.
     */
    override fun doOKAction() {
      if (getCoordinates() != null) {
        super.doOKAction()
      }
    }
  }

  override fun closeEditorTabs() {
    for (file in editorTabFiles) {
      FileEditorManager.getInstance(project).closeFile(file)
    }
    editorTabFiles.clear()
  }

  /**
   * Runs the strategy's setup code in the debugged frame before viewing, and does nothing when the
   * strategy has none.
   */
  @Throws(PyDebuggerException::class)
  override fun doStrategyInitExecution(frameAccessor: PyFrameAccessor, strategy: DataViewStrategy) {
    val execString = strategy.initExecuteString
    if (execString != null) {
      frameAccessor.evaluate(execString, true, false)
    }
  }

  /**
   * popup is captured by the button and key handlers before it is assigned and is only set after
   * createPopup, so those handlers use it only once the popup exists.
   */
  fun createFormattingPopUp(): JBPopup? {
    var popup: JBPopup? = null

    val contentPanel = panel {
      row {
        textField()
          .align(AlignX.FILL)
          .bindText(formatValuePropertyGraph)
          .also { it.component.emptyText.text = "%s" }
          .comment(PyScientificBundle.message("TableFormatting.FormatTable.textField.comment"), -1)
      }
      row {
        label("").resizableColumn()
        button(PyScientificBundle.message("TableFormatting.FormatTable.cancel.action")) { popup?.cancel() }
          .align(AlignX.RIGHT)
          .gap(RightGap.SMALL)
        // OK applies formatting from formatValuePropertyGraph, which the bound field has already
        // updated, and then closes the popup.
        button(PyScientificBundle.message("TableFormatting.FormatTable.ok.action")) {
          onEnterPressed(TextFieldCommandSource.FORMATTING)
          popup?.cancel()
        }.align(AlignX.RIGHT).component.putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, true)
      }
    }

    val popupPanel = JPanel(BorderLayout())
    popupPanel.border = JBUI.Borders.empty(10)

    val builder = JBPopupFactory.getInstance().createComponentPopupBuilder(popupPanel, popupPanel)
      .setProject(project)
      .setRequestFocus(true)
      .setFocusable(true)
      .setResizable(true)
      .setMovable(true)
      .setLocateWithinScreenBounds(true)
      .setCancelOnClickOutside(false)
      .setTitle(PyScientificBundle.message("TableFormatting.FormatTable.panel.name"))
      .setMinSize(JBDimension(80, 80))
      .setCancelButton(IconButton(PyScientificBundle.message("TableFormatting.FormatTable.close.action"),
                                  AllIcons.Actions.Close, AllIcons.Actions.CloseHovered))
      .setKeyEventHandler {
        // Enter applies the format and closes the popup as OK; returning true consumes the key
        // event, and false lets other keys through.
        if (it?.keyCode == KeyEvent.VK_ENTER) {
          onEnterPressed(TextFieldCommandSource.FORMATTING)
          popup?.closeOk(it)
          true
        }
        else false
      }
      .setLocateWithinScreenBounds(false)
    val createdPopup = builder.createPopup()
    createdPopup.canClose()
    popup = createdPopup

    // The content is added only after the popup is built, into the same popupPanel passed to the
    // builder.
    popupPanel.add(contentPanel, BorderLayout.CENTER)
    return popup
  }
}
