package com.intellij.cwm.plugin.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Test

class CwmGuestsConnectionStatisticsManagerTest {
  @Test
  fun `a guest's session gets the registered statistics manager, which stops at its string table`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val guest = ClientId("guest")
    val session = ClientProjectSession(project, guest, ClientAppSession("guest", guest, ClientKind.GUEST))

    assertStopsAtStringTable("com.intellij.cwm.plugin.statistics.CwmGuestsConnectionStatisticsManager") {
      session.service<CwmGuestsConnectionStatisticsManager>().onGuestConnected()
    }
  }
}
