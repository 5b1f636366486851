// Stand-in for the host platform: an editor of a file shown in a tab, a text one, and a place to navigate to in a file.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.vfs.VirtualFile
import javax.swing.JComponent

interface FileEditor {
  val component: JComponent
  val file: VirtualFile?
}

interface TextEditor : FileEditor {
  val editor: Editor
}

interface FileEditorNavigatable {
  val file: VirtualFile
  fun navigate(requestFocus: Boolean)
}
