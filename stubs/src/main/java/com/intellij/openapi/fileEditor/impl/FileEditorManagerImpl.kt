// Stand-in for the host platform: the editor manager with its splitters, windows and tab panels.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorManager
import javax.swing.JComponent

open class FileEditorManagerImpl : FileEditorManager() {
  val editors: MutableList<FileEditor> = java.util.concurrent.CopyOnWriteArrayList()
  var selected: FileEditor? = null
  val splitters: EditorsSplitters = EditorsSplitters()

  override val selectedEditor: FileEditor? get() = selected
  override val allEditors: Array<FileEditor> get() = editors.toTypedArray()
}

class EditorsSplitters {
  var currentWindow: EditorWindow? = null
}

class EditorWindow(val tabbedPane: EditorTabbedContainer?)

class EditorTabbedContainer(val tabs: JComponent?)
