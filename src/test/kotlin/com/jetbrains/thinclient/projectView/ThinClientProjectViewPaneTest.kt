package com.jetbrains.thinclient.projectView

import com.intellij.idea.Main
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.thinclient.assertStopsAtStringTable
import org.junit.jupiter.api.Test

class ThinClientProjectViewPaneTest {
  @Test
  fun `a backend project-view pane (and so its drop target) stops at the pane's string table`() {
    Main.createApplication()
    val binding = ThinClientProjectViewPaneBinding(ProjectManager.getInstance().defaultProject,
                                                   ProjectViewPaneModel("pane", 1, "Pane", null, null, dndEnabled = true))
    assertStopsAtStringTable(ThinClientProjectViewPane::class.java.name) { ThinClientProjectViewPane(binding) }
  }
}
