package com.intellij.cwm.plugin.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Test

class CwmGuestsConnectionStatisticsManagerTest {
  @Test
  fun `the statistics of a guest's session stop at the string table when the manager is made for it`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val app = ClientAppSession("guest", ClientId("guest"), ClientKind.GUEST)
    val session = ClientProjectSession(project, app.clientId, app)
    assertStopsAtStringTable("com.intellij.cwm.plugin.statistics.CwmGuestsConnectionStatisticsManager") {
      CwmGuestsConnectionStatisticsManager(session, CoroutineScope(Dispatchers.Default)).onGuestConnected()
    }
  }
}
