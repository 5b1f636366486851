// Stand-in for the host platform: offsets of a PSI element.
package com.intellij.psi.util

import com.intellij.psi.PsiElement

val PsiElement.startOffset: Int get() = textRange.startOffset
val PsiElement.endOffset: Int get() = textRange.endOffset
