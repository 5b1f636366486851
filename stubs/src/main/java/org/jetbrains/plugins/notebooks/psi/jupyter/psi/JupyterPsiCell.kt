// Stand-in for the host platform: a cell of a parsed notebook file.
package org.jetbrains.plugins.notebooks.psi.jupyter.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

class JupyterPsiCell(override val project: Project, override val textRange: TextRange, override val text: String) : PsiElement
