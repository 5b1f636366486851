package com.intellij.idea

import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LauncherTest {
  @Test
  fun `start without a registered command runs the IDE starter and opens the folder given`() {
    val folder = Files.createTempDirectory("project")
    val starter = Main.start(listOf(folder.toString()))

    assertTrue(starter is IdeStarter)
    assertEquals(listOf(folder.toString()), ProjectManager.getInstance().openProjects.map { it.getBasePath() })
  }
}
