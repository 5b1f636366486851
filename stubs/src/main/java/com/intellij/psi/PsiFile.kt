// Stand-in for the host platform: a parsed file (name, language, text).
package com.intellij.psi

import com.intellij.lang.Language
import com.intellij.openapi.util.TextRange

interface PsiFile : PsiFileSystemItem {
  val containingDirectory: PsiDirectory? get() = null

  val name: String
  val language: Language
  override val textRange: TextRange get() = TextRange(0, text.length)
}
