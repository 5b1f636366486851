package com.intellij.cwm.plugin.toolbar

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Test

class CwmHostPopupTest {
  @Test
  fun `the host's session popup stops at its string table when it is made`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val event = AnActionEvent(DataContext { if (it == CommonDataKeys.PROJECT.name) project else null }, Presentation(), "")
    assertStopsAtStringTable("com.intellij.cwm.plugin.toolbar.CwmHostPopup") { CwmHostPopup(event, project).showPopup() }
  }
}
