// Stand-in for the host platform: an editor tab of a file (text files get a text editor), and a place in a file to go to.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor {
  val file: VirtualFile?
}

class TextEditor(override val file: VirtualFile, val editor: Editor) : FileEditor

/** A place in a file to go to. */
interface FileEditorNavigatable {
  val file: VirtualFile
  fun navigate(requestFocus: Boolean)
}
