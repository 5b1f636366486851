// Stand-in for the host platform: computes an intention's preview (the stand-in has none to compute).
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.Callable

class IntentionPreviewComputable(val project: Project, val action: IntentionAction, val file: PsiFile, val editor: Editor, val offset: Int) :
  Callable<IntentionPreviewInfo> {
  override fun call(): IntentionPreviewInfo = (action as? PreviewProvider)?.preview() ?: IntentionPreviewInfo.EMPTY

  interface PreviewProvider {
    fun preview(): IntentionPreviewInfo
  }
}
