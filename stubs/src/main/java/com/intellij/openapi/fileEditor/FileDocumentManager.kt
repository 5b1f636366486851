// Stand-in for the host platform: documents loaded for files (none unless cached here).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

class FileDocumentManager {
  private val cached = java.util.WeakHashMap<VirtualFile, Document>()

  fun getCachedDocument(file: VirtualFile): Document? = synchronized(cached) { cached[file] }

  fun cache(file: VirtualFile, document: Document) {
    synchronized(cached) { cached[file] = document }
  }

  companion object {
    private val instance = FileDocumentManager()

    @JvmStatic
    fun getInstance(): FileDocumentManager = instance
  }
}
