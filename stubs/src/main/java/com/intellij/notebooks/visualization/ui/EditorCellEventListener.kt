// Stand-in for the host platform: listens to cells being created and removed.
package com.intellij.notebooks.visualization.ui

interface EditorCellEventListener {
  sealed interface EditorCellEvent {
    val cell: EditorCell
  }

  data class CellCreated(override val cell: EditorCell) : EditorCellEvent
  data class CellRemoved(override val cell: EditorCell, val index: Int) : EditorCellEvent

  fun onEditorCellEvents(events: List<EditorCellEvent>)
}
