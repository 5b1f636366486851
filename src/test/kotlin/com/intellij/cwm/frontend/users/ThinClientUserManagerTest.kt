package com.intellij.cwm.frontend.users

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Test

class ThinClientUserManagerTest {
  @Test
  fun `the user manager registered for the guest stops at the common user manager's string table`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    assertStopsAtStringTable("com.intellij.cwm.plugin.common.users.UserManager") { UserManager.getInstance(project) }
  }
}
