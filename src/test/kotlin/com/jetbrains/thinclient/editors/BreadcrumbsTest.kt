package com.jetbrains.thinclient.editors

import com.intellij.idea.Main
import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rdclient.document.bindTextControlModel
import com.jetbrains.thinclient.editors.breadcrumbs.CrumbSessionSetter
import com.jetbrains.thinclient.editors.breadcrumbs.RdCrumbContextAction
import com.jetbrains.thinclient.editors.breadcrumbs.ThinClientBreadcrumbsCollector
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.event.ActionEvent

class BreadcrumbsTest {
  @Test
  fun `a crumb session is set on the editor's text control`() = runBlocking {
    val model = TextControlModel()
    val editor = object : Editor {
      override val document: Document get() = error("unused")
      override val project: Project? get() = null
      override val caretModel: CaretModel get() = error("unused")
    }
    editor.bindTextControlModel(model)
    CrumbSessionSetter(editor, 42).setSession()
    assertEquals(CrumbSession(42, 0), model.crumbsSession.value)
  }

  @Test
  fun `a crumb's context action sends the Swing event to the backend`() {
    Main.createApplication()
    val action = CrumbAction()
    val received = mutableListOf<CrumbActionEvent>()
    action.actionExecute.set { received += it }
    val crumb = ThinClientBreadcrumbsCollector.RdCrumb(ProjectManager.getInstance().defaultProject)
    RdCrumbContextAction(action, crumb, "Copy").actionPerformed(ActionEvent(this, 7, "copy", 2))
    assertEquals(listOf(CrumbActionEvent(7, "copy", 0, 2)), received)
  }
}
