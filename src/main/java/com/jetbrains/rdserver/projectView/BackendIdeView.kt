package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile

// The directories of the client's project-view selection: selected directories, or the directories of selected files.
class BackendIdeView(private val selectionProvider: () -> List<com.intellij.psi.PsiFileSystemItem>?) : IdeView {
  override fun getDirectories(): Array<PsiDirectory> =
    selectionProvider().orEmpty()
      .mapNotNull { it as? PsiDirectory ?: (it as? PsiFile)?.containingDirectory }
      .distinct()
      .toTypedArray()

  override fun getOrChooseDirectory(): PsiDirectory? = directories.singleOrNull()
}
