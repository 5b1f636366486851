package com.intellij.cwm.plugin.toolWindow

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Test

class BackendToolwindowUnsupportedNotificationTrackerTest {
  @Test
  fun `the unsupported tool window notice stops at its string table when it is made for a project`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    assertStopsAtStringTable("com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker") {
      BackendToolwindowUnsupportedNotificationTracker(project)
    }
  }
}
