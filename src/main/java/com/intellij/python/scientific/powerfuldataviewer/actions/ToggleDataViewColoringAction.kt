package com.intellij.python.scientific.powerfuldataviewer.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.python.scientific.powerfuldataviewer.PowerfulPyDataViewerPanel
import com.jetbrains.python.debugger.containerview.PyDataView

/** Turns the heat-map colouring of the data viewer on or off, and shows the value again. */
class ToggleDataViewColoringAction : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val panel = e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_PANEL_DATA_KEY) ?: return
    PyDataView.setColoringEnabled(panel.project, !PyDataView.isColoringEnabled(panel.project))
    panel.debugValue?.let { panel.apply(it, false, null) }
  }
}
