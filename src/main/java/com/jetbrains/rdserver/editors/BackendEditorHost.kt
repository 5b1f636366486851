package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

// Keeps a backend editor's caret in step with the client's text control.
class EditorSynchronizer(val editor: Editor) {
  @Volatile var initialCaretSent: Boolean = false
    private set

  fun sendInitialCaretState() {
    initialCaretSent = true
  }
}

// The editors of a client's session, by text control.
class BackendEditorHost {
  val synchronizers = ConcurrentHashMap<String, EditorSynchronizer>()

  fun tryGetSynchronizer(id: TextControlId): EditorSynchronizer? = synchronizers[id.controlId]

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.service<BackendEditorHost>()
  }
}
