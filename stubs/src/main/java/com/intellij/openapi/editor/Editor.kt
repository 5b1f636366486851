// Stand-in for the host platform: a text editor (document, project, caret).
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project

interface Editor {
  val document: Document
  val project: Project?
  val caretModel: CaretModel
}
