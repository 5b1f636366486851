package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Test

class CodeWithMeEditorMarkServiceTest {
  @Test
  fun `the editor mark service needs the user manager and stops at its string table`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    assertStopsAtStringTable("com.intellij.cwm.plugin.common.users.UserManager") { CodeWithMeEditorMarkService.getInstance(project) }
  }
}
