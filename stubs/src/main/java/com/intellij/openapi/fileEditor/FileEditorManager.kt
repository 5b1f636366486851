// Stand-in for the host platform: the files open in editor tabs of a project.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class FileEditorManager private constructor() {
  val openFiles: MutableList<VirtualFile> = java.util.concurrent.CopyOnWriteArrayList()

  fun openFile(file: VirtualFile, focusEditor: Boolean) {
    if (file !in openFiles) openFiles += file
  }

  fun closeFile(file: VirtualFile) {
    openFiles -= file
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, FileEditorManager>()
    @JvmStatic
    fun getInstance(project: Project): FileEditorManager = synchronized(managers) { managers.getOrPut(project) { FileEditorManager() } }
  }
}
