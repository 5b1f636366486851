/*
 * Turns open diff editors into navigation targets, pulls diff request chains out of diff virtual
 * files, and shortens diff tab titles. createDiffNavigatable reads the current change index and
 * caret state from one of two sources: a remote editor's chain model, or a local change-view
 * request processor. It then wraps them in a BackendDiffFileEditorNavigatable. It returns null for
 * other editors or when that position is unknown.
 */
package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.chains.SimpleDiffRequestChain
import com.intellij.diff.editor.ChainDiffVirtualFile
import com.intellij.diff.editor.DiffEditorViewerFileEditor
import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.diff.editor.DiffVirtualFileWithProducers
import com.intellij.diff.editor.SimpleDiffVirtualFile
import com.intellij.diff.tools.util.side.OnesideTextDiffViewer
import com.intellij.diff.tools.util.side.TwosideTextDiffViewer
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorNavigatable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vcs.changes.ChainBackedDiffPreviewProvider
import com.intellij.openapi.vcs.changes.ChangeViewDiffRequestProcessor
import com.intellij.openapi.vcs.changes.PreviewDiffVirtualFile
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.diffViewer.OneSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideState
import com.jetbrains.rd.ide.model.diffViewer.TwoSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.TwoSideState
import com.jetbrains.rd.util.string.IPrintable

fun createDiffNavigatable(project: Project, file: DiffViewerVirtualFile, editor: FileEditor): FileEditorNavigatable? {
  val index: Int
  val state: IPrintable?

  if (editor is DiffRequestRemoteEditor) {
    // A remote editor with no handler, chain model, current index or viewer model cannot describe
    // a position, so each missing piece returns null.
    val handler = editor.handler ?: return null
    val model = handler.getChainModel() ?: return null
    index = model.index.valueOrNull ?: return null
    val viewerModel = model.viewer.valueOrNull

    when (viewerModel) {
      null -> return null
      is OneSideDiffViewerModel -> {
        state = viewerModel.state.valueOrNull
      }
      is TwoSideDiffViewerModel -> {
        state = viewerModel.state.valueOrNull
      }
      else -> state = null
    }
  }
  else if (editor is DiffEditorViewerFileEditor) {
    when (val viewer = editor.editorViewer) {
      is ChangeViewDiffRequestProcessor -> {
        val changes = viewer.iterateAllChanges()
        val currentChange = viewer.currentChange
        // If the current change is not among the iterated changes, indexOf gives -1 and that value
        // is passed on unchanged.
        index = changes.indexOf(currentChange)

        val activeViewer = viewer.activeViewer ?: return null

        when (activeViewer) {
          is OnesideTextDiffViewer -> {
            val oneSideEditor = activeViewer.editor
            state = OneSideState(oneSideEditor.caretModel.offset)
          }
          is TwosideTextDiffViewer -> {
            val currentEditor = activeViewer.currentEditor
            // The two-side state records which side has focus along with that side's caret offset.
            state = TwoSideState(activeViewer.currentSide.index, currentEditor.caretModel.offset)
          }
          else -> {  // other viewer types carry no caret state
            state = null
          }
        }
      }
      else -> {  // other diff viewer types are not supported
        return null
      }
    }
  }
  else {  // editors other than Diff are not supported
    return null
  }

  return BackendDiffFileEditorNavigatable(project, file, index, state)
}

internal fun canExtractRequestChain(file: VirtualFile): Boolean {
  return file is SimpleDiffVirtualFile || file is ChainDiffVirtualFile || file is PreviewDiffVirtualFile
}

internal fun extractRequestChain(file: VirtualFile): DiffRequestChain? {
  // Branches are tried in order, so a file matching several types takes the first one that
  // matches.
  return when(file) {
    is SimpleDiffVirtualFile -> SimpleDiffRequestChain(file.request)
    is ChainDiffVirtualFile ->  file.getChain()
    is DiffVirtualFileWithProducers -> SimpleDiffRequestChain.fromProducers(file.collectDiffProducers(false) ?: return null)
    is PreviewDiffVirtualFile -> (file.provider as? ChainBackedDiffPreviewProvider)?.createDiffRequestChain()
    else -> null
  }
}

fun getDiffEditorTabName(tabName: String) : String {
  val lengthLimit = 30
  // Names shorter than 30 characters are kept as they are.
  if (tabName.length < lengthLimit) return tabName

  val index = tabName.indexOf(' ')
  // For example, "Changes in src/Main.kt and 3 more files" has its first space at 7, so the tab
  // shows "Changes"; index > 0 skips a leading space.
  if (index > 0 && index < lengthLimit) return tabName.substring(0, index)

  // With a suffix length of 0, the text keeps its start and ends in an ellipsis within 30
  // characters.
  return StringUtil.shortenTextWithEllipsis(tabName, lengthLimit, 0)
}
