// Stand-in for the host platform: the diff processor of the changes view, the diff preview file and its provider.
package com.intellij.openapi.vcs.changes

import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.editor.DiffEditorViewer
import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.diff.tools.util.side.DiffViewer

abstract class ChangeViewDiffRequestProcessor : DiffEditorViewer {
  abstract fun iterateAllChanges(): List<Any>
  abstract val currentChange: Any?
  abstract val activeViewer: DiffViewer?
}

interface DiffPreviewProvider

interface ChainBackedDiffPreviewProvider : DiffPreviewProvider {
  fun createDiffRequestChain(): DiffRequestChain?
}

class PreviewDiffVirtualFile(val provider: DiffPreviewProvider) : DiffViewerVirtualFile("Diff Preview")
