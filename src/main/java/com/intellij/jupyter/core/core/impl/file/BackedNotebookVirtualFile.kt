package com.intellij.jupyter.core.core.impl.file

import com.intellij.openapi.vfs.VirtualFile

/** A notebook editor's file that stands for a file on disk (its origin). */
class BackedNotebookVirtualFile(val originFile: VirtualFile) : VirtualFile(originFile.toNioPath()) {
  companion object {
    /** The file as a backed notebook file, or null when it is a plain file. */
    fun takeIfBacked(file: VirtualFile): BackedNotebookVirtualFile? = file as? BackedNotebookVirtualFile
  }
}
