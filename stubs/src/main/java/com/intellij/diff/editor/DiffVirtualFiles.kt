// Stand-in for the host platform: the virtual files that diff editors open, and the file editor that shows a diff viewer.
package com.intellij.diff.editor

import com.intellij.diff.chains.DiffRequest
import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.chains.DiffRequestProducer
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

abstract class DiffViewerVirtualFile(name: String) : VirtualFile(Path.of(name))

abstract class DiffVirtualFileWithProducers(name: String) : DiffViewerVirtualFile(name) {
  abstract fun collectDiffProducers(selectedOnly: Boolean): List<DiffRequestProducer>?
}

class SimpleDiffVirtualFile(val request: DiffRequest, name: String = "Diff") : DiffViewerVirtualFile(name)

open class ChainDiffVirtualFile(private val chain: DiffRequestChain, name: String = "Diff") : DiffVirtualFileWithProducers(name) {
  fun getChain(): DiffRequestChain = chain
  override fun collectDiffProducers(selectedOnly: Boolean): List<DiffRequestProducer>? = chain.requests
}

/** Something that shows diffs in an editor tab. */
interface DiffEditorViewer

abstract class DiffEditorViewerFileEditor(val editorViewer: DiffEditorViewer) : FileEditor
