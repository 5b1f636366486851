// Stand-in for the host platform: a JavaScript code fragment parsed against a context element.
package com.intellij.lang.javascript.psi.impl

import com.intellij.lang.Language
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

class JSExpressionCodeFragmentImpl(
  override val project: Project,
  override val name: String,
  override val text: String,
  val isPhysical: Boolean,
  var context: PsiElement?,
) : PsiFile {
  override val language: Language = Language("JavaScript")
}
