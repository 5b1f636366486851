// Stand-in for the host platform: the parsed file of each document, as registered with it.
package com.intellij.psi

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import java.util.WeakHashMap

class PsiDocumentManager private constructor() {
  private val files = WeakHashMap<Document, PsiFile>()

  fun getPsiFile(document: Document): PsiFile? = synchronized(files) { files[document] }

  /** Tells which parsed file a document holds. */
  fun associate(document: Document, file: PsiFile) {
    synchronized(files) { files[document] = file }
  }

  companion object {
    private val managers = WeakHashMap<Project, PsiDocumentManager>()

    @JvmStatic
    fun getInstance(project: Project): PsiDocumentManager = synchronized(managers) { managers.getOrPut(project) { PsiDocumentManager() } }
  }
}
