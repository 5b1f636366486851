package com.intellij.python.scientific.powerfuldataviewer

import com.intellij.database.datagrid.GridUtil
import com.intellij.ide.BrowserUtil
import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.util.Pair
import com.intellij.python.Host
import com.jetbrains.python.debugger.ArrayChunk
import com.jetbrains.python.debugger.PyDebugValue
import com.jetbrains.python.debugger.PyFrameAccessor
import com.jetbrains.python.debugger.statistics.PyDataViewerCollector
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.BorderLayout
import java.awt.Container
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JButton
import javax.swing.JTable

class PowerfulPyDataViewerPanelTest {
  @TempDir
  lateinit var dir: Path
  private val frame = object : PyFrameAccessor {
    val slices = mutableListOf<String>()
    override fun evaluate(expression: String, execute: Boolean, doTrunc: Boolean) = PyDebugValue(expression, "DataFrame", "pandas.core.frame", "(1, 2)", this)
    override fun getArrayItems(value: PyDebugValue, slicing: String, format: String): ArrayChunk {
      slices += "$slicing|$format"
      return ArrayChunk(value, slicing, format, listOf("a", "b"), listOf(listOf(1, 10), listOf(3, 30)))
    }
  }
  private val df = PyDebugValue("df", "DataFrame", "pandas.core.frame", "(2, 2)", frame)

  private fun panel(): PowerfulPyDataViewerPanel {
    return PowerfulPyDataViewerPanel(com.intellij.python.Host.openProject(dir), frame)
  }

  private fun center(panel: PowerfulPyDataViewerPanel) = (panel.tablePanel.layout as BorderLayout).getLayoutComponent(BorderLayout.CENTER)

  private fun perform(id: String, panel: PowerfulPyDataViewerPanel): AnActionEvent =
    AnActionEvent.createFromDataContext("PyDataView", null, DataManager.getDataContext(panel.tablePanel)).also { ActionManager.getInstance().getAction(id).actionPerformed(it) }

  private fun buttons(c: Container): List<JButton> = c.components.flatMap { if (it is JButton) listOf(it) else if (it is Container) buttons(it) else emptyList() }

  @BeforeEach
  fun reset() {
    PowerfulPyDataViewerPanel.isNewSlicingPanelShown = false
    PyDataViewerCollector.events.clear()
  }

  @Test
  fun `a data frame opens in the new grid, switches to the old table and back, and polars frames stay in the grid`() {
    val panel = panel()
    panel.apply(df, false, null)
    val grid = panel.gridMutableStateFlow.value!!
    assertEquals(listOf("opened DataFrame dims=2 2 x 2 new=true"), PyDataViewerCollector.events)
    assertEquals(grid.panel.parent, center(panel))
    assertTrue((grid.resultView as JTable).getDefaultRenderer(Any::class.java).let { it is TableHeatmapColorLayer && it.isPerColumn })
    assertFalse(panel.slicingTextFieldAndSlicingToolbarPanel!!.isVisible)

    perform("SwitchBetweenTableModesAction", panel)
    val old = panel.getOrCreateMainTable() as DataViewTableImpl
    assertEquals(old.scrollPane, center(panel))
    old.goToCell(Pair(1, 1))
    assertEquals(listOf(1, 1), listOf(old.table.selectedRow, old.table.selectedColumn))

    panel.switchBetweenTableModes()
    panel.apply(PyDebugValue("pl", "DataFrame", "polars.dataframe.frame", "(2, 2)", frame), false, null)
    panel.switchBetweenTableModes()
    assertEquals("python.sci.view.table.dataframes.unsupported", Balloon.shown.last().text)
    assertTrue(center(panel) !is javax.swing.JScrollPane)

    panel.setError("name 'x' is not defined", false)
    assertEquals("name 'x' is not defined", GridUtil.shownErrors.last().message)
  }

  @Test
  fun `the toolbar actions act on the panel from the event's data context`() {
    PowerfulPyDataViewerPanel.isNewSlicingPanelShown = true
    val panel = panel()
    panel.apply(df, false, null)
    assertTrue(panel.slicingTextFieldAndSlicingToolbarPanel!!.isVisible)
    perform("DataViewHideSlicingPanelAction", panel)
    assertFalse(panel.slicingTextFieldAndSlicingToolbarPanel!!.isVisible)
    panel.apply(df, false, null)
    assertFalse(panel.slicingTextFieldAndSlicingToolbarPanel!!.isVisible)

    perform("OpenFormattingTableAction", panel)
    val popup = JBPopup.shown.last()
    buttons(popup.content).single { it.text == "TableFormatting.FormatTable.ok.action" }.doClick()
    assertEquals("formatting new=true", PyDataViewerCollector.events[2])
    assertFalse(popup.isVisible)

    val docs = perform("DataViewOpenDocumentationAction", panel)
    ActionManager.getInstance().getAction("DataViewOpenDocumentationAction").update(docs)
    assertFalse(docs.presentation.isEnabledAndVisible)
    assertTrue(BrowserUtil.opened.last().endsWith("python-scientific-data-viewing-and-data-analysis.html"))

    perform("OpenInEditorAction", panel)
    assertEquals(listOf("df"), FileEditorManager.getInstance(panel.project).openFiles.map { it.name })
    panel.closeEditorTabs()
    assertEquals(0, FileEditorManager.getInstance(panel.project).openFiles.size)

    perform("ExportTableAction", panel)
    assertEquals("a,b\n1,10\n3,30\n", Files.readString(dir.resolve("df.csv")))
  }
}
