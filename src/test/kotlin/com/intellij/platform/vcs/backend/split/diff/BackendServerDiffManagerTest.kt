package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.chains.DiffRequest
import com.intellij.diff.chains.SimpleDiffRequestChain
import com.intellij.diff.editor.SimpleDiffVirtualFile
import com.intellij.idea.Main
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.diffViewer.DiffChainModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideState
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendServerDiffManagerTest {
  private val request = object : DiffRequest {}

  @Test
  fun `a remote diff tab navigates to the change and caret its client shows`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val file = SimpleDiffVirtualFile(request)
    val chain = DiffChainModel()
    val editor = DiffRequestRemoteEditor(file)
    assertNull(createDiffNavigatable(project, file, editor))

    editor.handler = DiffRequestRemoteEditor.Handler(chain)
    chain.index.set(2)
    val state = OneSideState(17)
    chain.viewer.set(OneSideDiffViewerModel().apply { this.state.set(state) })

    val navigatable = createDiffNavigatable(project, file, editor) as BackendDiffFileEditorNavigatable
    assertEquals(2, navigatable.index)
    assertSame(state, navigatable.state)
  }

  @Test
  fun `a simple diff file gives a chain of its request`() {
    val file = SimpleDiffVirtualFile(request)
    assertTrue(canExtractRequestChain(file))
    assertSame(request, (extractRequestChain(file) as SimpleDiffRequestChain).requests.single().process())
  }

  @Test
  fun `long tab names are cut at the first space, or shortened with an ellipsis`() {
    assertEquals("Short name", getDiffEditorTabName("Short name"))
    assertEquals("Changes", getDiffEditorTabName("Changes in the file of a very long name.txt"))
    assertEquals(30, getDiffEditorTabName("x".repeat(40)).length)
  }
}
