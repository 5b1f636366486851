// Stand-in for the host platform: the notebook editor's command/edit mode, kept per editor.
package com.intellij.notebooks.ui.editor.actions.command.mode

import com.intellij.openapi.editor.Editor

enum class NotebookEditorMode { EDIT, COMMAND }

private val modes = java.util.WeakHashMap<Editor, NotebookEditorMode>()

fun setMode(editor: Editor, mode: NotebookEditorMode) {
  synchronized(modes) { modes[editor] = mode }
}

val Editor.notebookEditorMode: NotebookEditorMode get() = synchronized(modes) { modes[this] } ?: NotebookEditorMode.COMMAND
