// Stand-in for the host platform: an element of a parsed file (its text range and text).
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange

interface PsiElement {
  val textRange: TextRange
  val text: String
  val project: Project

  val containingFile: PsiFile? get() = null

  fun delete() {}

  companion object {
    @JvmField val EMPTY_ARRAY: Array<PsiElement> = arrayOf()
  }
}
