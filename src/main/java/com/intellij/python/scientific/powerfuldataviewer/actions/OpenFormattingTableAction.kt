/*
 * Shows the data viewer's formatting popup with its right edge lined up with the viewer's right
 * edge. When a data grid is in the context, the popup sits just below the grid's top component.
 */
package com.intellij.python.scientific.powerfuldataviewer.actions

import com.intellij.database.DatabaseDataKeys
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.python.scientific.powerfuldataviewer.PowerfulPyDataViewerPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.util.getPreferredWidth
import java.awt.Point

class OpenFormattingTableAction : DumbAwareAction() {
  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  override fun actionPerformed(e: AnActionEvent) {
    val dataViewer = e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_PANEL_DATA_KEY) ?: return
    // Stops when the viewer cannot build a popup.
    val popUp = dataViewer.createFormattingPopUp() ?: return
    val dataGrid = e.getData(DatabaseDataKeys.DATA_GRID_KEY)
    // With no grid, panel or top component, the offset is 0 and the popup opens at the viewer's
    // top edge.
    val heightDelta = dataGrid?.panel?.topComponent?.height ?: 0
    val width = dataViewer.size.width
    val popUpWidth = popUp.content.getPreferredWidth()
    // For example, a viewer 800 px wide, a 300 px popup and a 40 px top component give a popup at
    // (500, 40) relative to the viewer.
    popUp.show(RelativePoint(dataViewer, Point(width - popUpWidth, heightDelta)))
  }
}
