/*
 * Hides the slicing text field and toolbar panel of the data viewer in the action's context. It
 * also clears a flag held on PowerfulPyDataViewerPanel itself rather than on this viewer instance.
 */
package com.intellij.python.scientific.powerfuldataviewer.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.python.scientific.powerfuldataviewer.PowerfulPyDataViewerPanel

class DataViewHideSlicingPanelAction : DumbAwareAction(){
  override fun actionPerformed(e: AnActionEvent) {
    // Does nothing when the event carries no data viewer panel.
    val dataViewer = e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_PANEL_DATA_KEY) ?: return
    PowerfulPyDataViewerPanel.isNewSlicingPanelShown = false
    // If the viewer has no slicing panel, only the flag above changes.
    dataViewer.slicingTextFieldAndSlicingToolbarPanel?.isVisible = false
  }
}
