// Stand-in for the host platform: the files open in editor tabs of a project (the last opened is selected).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Files

class FileEditorManager private constructor(private val project: Project) {
  private val editors = java.util.concurrent.CopyOnWriteArrayList<FileEditor>()

  val openFiles: List<VirtualFile> get() = editors.mapNotNull { it.file }
  val allEditors: Array<FileEditor> get() = editors.toTypedArray()
  val selectedFiles: Array<VirtualFile> get() = listOfNotNull(editors.lastOrNull()?.file).toTypedArray()

  fun openFile(file: VirtualFile, focusEditor: Boolean) {
    if (file in openFiles) return
    val text = if (Files.isRegularFile(file.toNioPath())) Files.readString(file.toNioPath()) else ""
    editors += TextEditor(file, EditorImpl(DocumentImpl(text), project))
  }

  fun closeFile(file: VirtualFile) {
    editors.removeIf { it.file == file }
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, FileEditorManager>()
    @JvmStatic
    fun getInstance(project: Project): FileEditorManager = synchronized(managers) { managers.getOrPut(project) { FileEditorManager(project) } }
  }
}
