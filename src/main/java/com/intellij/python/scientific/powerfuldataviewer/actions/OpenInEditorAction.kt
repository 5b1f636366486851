package com.intellij.python.scientific.powerfuldataviewer.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.python.scientific.powerfuldataviewer.PowerfulPyDataViewerPanel
import com.intellij.python.scientific.powerfuldataviewer.editor.DataViewVirtualFile

/** Opens the viewer's value in an editor tab, which the viewer closes with its own tabs. */
class OpenInEditorAction : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val panel = e.getData(PowerfulPyDataViewerPanel.PY_DATA_VIEWER_PANEL_DATA_KEY) ?: return
    val expression = panel.modifiedVarName ?: panel.debugValue?.name ?: return
    val file = DataViewVirtualFile(expression)
    panel.editorTabFiles += file
    FileEditorManager.getInstance(panel.project).openFile(file, true)
  }
}
