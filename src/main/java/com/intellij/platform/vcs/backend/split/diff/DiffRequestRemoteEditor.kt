package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.openapi.fileEditor.FileEditor
import com.jetbrains.rd.ide.model.diffViewer.DiffChainModel

/** A diff tab whose viewer runs on a client: the tab holds the chain model the client shows, once a handler is bound. */
class DiffRequestRemoteEditor(override val file: DiffViewerVirtualFile) : FileEditor {

  var handler: Handler? = null

  class Handler(private val chainModel: DiffChainModel?) {
    fun getChainModel(): DiffChainModel? = chainModel
  }
}
