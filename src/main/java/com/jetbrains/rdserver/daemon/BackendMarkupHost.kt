package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

// Sends a document's or editor's markup to the client again after it was reset.
interface MarkupContributor {
  fun recoverMarkupState()
}

// The markup contributors of a client's session.
class BackendMarkupHost {
  val documentContributors = ConcurrentHashMap<Pair<Document, Project>, MarkupContributor>()
  val editorContributors = ConcurrentHashMap<Editor, MarkupContributor>()

  fun getContributor(document: Document, project: Project): MarkupContributor? = documentContributors[document to project]

  fun getContributor(editor: Editor): MarkupContributor? = editorContributors[editor]

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.service<BackendMarkupHost>()
  }
}
