// Stand-in for the host platform: a JavaScript object literal and its properties.
package com.intellij.lang.javascript.psi

import com.intellij.psi.PsiElement

interface JSObjectLiteralExpression : PsiElement {
  val properties: Array<PsiElement>
}
