package com.intellij.python.scientific.powerfuldataviewer.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.python.scientific.powerfuldataviewer.PowerfulPyDataViewerPanel

/** Switches the viewer between the old table and the new grid. */
class SwitchBetweenTableModesAction : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_PANEL_DATA_KEY)?.switchBetweenTableModes()
  }
}
