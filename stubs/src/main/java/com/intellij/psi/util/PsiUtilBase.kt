// Stand-in for the host platform: the PSI file of an editor (kept by the stand-in per editor).
package com.intellij.psi.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.ConcurrentHashMap

object PsiUtilBase {
  val editorFiles = ConcurrentHashMap<Editor, PsiFile>()
  @JvmStatic fun getPsiFileInEditor(editor: Editor, project: Project): PsiFile? = editorFiles[editor]
}
