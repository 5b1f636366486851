/*
 * Points the editor's breadcrumbs session at a fixed offset. If the editor has no text control
 * model, or that model has no crumbs session, it returns silently.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel

internal class CrumbSessionSetter(private val editor: Editor, private val offset: Int) {
  suspend fun setSession() {
    val editorModel = editor.getTextControlModel() ?: return
    val crumbsSession = editorModel.getCrumbsSession() ?: return
    crumbsSession.set(CrumbSession(offset, 0))
  }
}
