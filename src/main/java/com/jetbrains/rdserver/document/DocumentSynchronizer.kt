package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import java.util.concurrent.ConcurrentHashMap

// Keeps a backend document in step with the client's copy.
class DocumentSynchronizer(val document: Document) {
  @Volatile var initialTextSent: Boolean = false
    private set

  fun sendInitialTextChange() {
    initialTextSent = true
  }
}

// The synchronizers of a client's session, by document id.
class BackendDocumentHost {
  val synchronizers = ConcurrentHashMap<RdDocumentId, DocumentSynchronizer>()
}

fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? =
  session.service<BackendDocumentHost>().synchronizers[this]
