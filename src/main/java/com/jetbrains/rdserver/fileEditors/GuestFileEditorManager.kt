package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileEditor

// The editors a client has open in a project, and the one it has selected.
class GuestFileEditorManager(private val session: ClientProjectSession) {
  @Volatile var selectedEditor: FileEditor? = null

  companion object {
    fun getInstance(session: ClientProjectSession): GuestFileEditorManager = session.service<GuestFileEditorManager>()
  }
}
