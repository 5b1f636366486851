// Stand-in for the host platform: makes a parsed file from text (here: the text, its name and language).
package com.intellij.psi

import com.intellij.lang.Language
import com.intellij.openapi.project.Project

class PsiFileFactory private constructor(private val project: Project) {
  fun createFileFromText(name: String, language: Language, text: CharSequence): PsiFile {
    val project = project
    val fileText = text.toString()
    return object : PsiFile {
      override val name = name
      override val language = language
      override val text = fileText
      override val project = project
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PsiFileFactory = PsiFileFactory(project)
  }
}
