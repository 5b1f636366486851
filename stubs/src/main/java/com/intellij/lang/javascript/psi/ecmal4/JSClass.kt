// Stand-in for the host platform: a JavaScript/TypeScript class and its members.
package com.intellij.lang.javascript.psi.ecmal4

import com.intellij.psi.PsiElement

interface JSClass : PsiElement {
  val members: List<PsiElement>
}
