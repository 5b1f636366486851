package com.jetbrains.thinclient.editors

import com.intellij.idea.Main
import com.intellij.notification.Notification
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ImportedConfigsNotifierTest {
  @Test
  fun `opening a project shows the imported-settings notice`() {
    Main.createApplication()
    val before = Notification.shown.count { it.content == "notification.imported.configs" }
    ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    assertEquals(before + 1, Notification.shown.count { it.content == "notification.imported.configs" })
  }
}
