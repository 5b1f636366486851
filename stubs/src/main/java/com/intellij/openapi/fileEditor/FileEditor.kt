// Stand-in for the host platform: an editor tab of a file; text files get a text editor.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor {
  val file: VirtualFile?
}

class TextEditor(override val file: VirtualFile, val editor: Editor) : FileEditor
