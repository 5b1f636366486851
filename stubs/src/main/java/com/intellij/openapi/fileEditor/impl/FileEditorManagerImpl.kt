// Stand-in for the host platform: the editor manager with its splitters, windows and tab panels.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import javax.swing.JComponent

open class FileEditorManagerImpl(project: Project) : FileEditorManager(project) {
  val splitters: EditorsSplitters = EditorsSplitters()
}

class EditorsSplitters {
  var currentWindow: EditorWindow? = null
}

class EditorWindow(val tabbedPane: EditorTabbedContainer?)

class EditorTabbedContainer(val tabs: JComponent?)
