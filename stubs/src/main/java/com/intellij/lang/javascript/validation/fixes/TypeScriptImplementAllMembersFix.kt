// Stand-in for the host platform: the quick fix that implements all members of a type at an element.
package com.intellij.lang.javascript.validation.fixes

import com.intellij.codeInspection.QuickFix
import com.intellij.psi.PsiElement

class TypeScriptImplementAllMembersFix(val startElement: PsiElement?) : QuickFix
