package com.jetbrains.thinclient.quickDoc

import com.intellij.idea.Main
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.thinclient.assertStopsAtStringTable
import org.junit.jupiter.api.Test
import java.nio.file.Files

class ThinClientDocumentationTargetTest {
  @Test
  fun `quick documentation from the registered provider stops at the target's string table`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("project"))
    val provider = project.getService(ThinClientEditorDocumentationTargetProvider::class.java)
    assertStopsAtStringTable(ThinClientDocumentationTarget::class.java.name) { provider.documentationTargets(TextControlId(RdDocumentId("document"), "editor"), 3) }
  }
}
