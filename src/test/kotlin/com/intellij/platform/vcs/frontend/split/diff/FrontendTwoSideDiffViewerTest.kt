package com.intellij.platform.vcs.frontend.split.diff

import com.intellij.diff.tools.util.FoldingModelSupport
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.DiffFoldingDescription
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionRequest
import com.jetbrains.rd.ide.model.DiffVcsModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class FrontendTwoSideDiffViewerTest {
  @Test
  fun `folding descriptions come from the model's call, and caret moves save the viewer's state`() = runBlocking {
    val model = DiffVcsModel()
    model.getFoldingDescription.set { request -> if (request.startLine == 10) DiffFoldingDescription("fun main()", 9) else null }
    val viewer = FrontendTwoSideDiffViewer(model, EditorImpl(DocumentImpl("left\ntext"), null), EditorImpl(DocumentImpl("right"), null))

    assertEquals(FoldingModelSupport.FoldedRangeDescription("fun main()", 9), DiffFoldingDescriptionLoader(viewer, DiffFoldingDescriptionRequest(0, 10, 20))())
    assertNull(DiffFoldingDescriptionLoader(viewer, DiffFoldingDescriptionRequest(0, 30, 40))())

    viewer.editor1.caretModel.moveToOffset(6)
    assertEquals(FrontendTwoSideDiffViewer.State(6, 0), viewer.savedState)
    viewer.editor2.caretModel.moveToOffset(3)
    assertEquals(FrontendTwoSideDiffViewer.State(6, 3), viewer.savedState)
  }
}
