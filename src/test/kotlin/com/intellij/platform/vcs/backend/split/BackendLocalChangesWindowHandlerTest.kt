package com.intellij.platform.vcs.backend.split

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.LocalChangesWindowModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.file.Files
import org.junit.jupiter.api.Test

class BackendLocalChangesWindowHandlerTest {
  @Test
  fun `the local changes window of a guest stops at its string table when its handler is made`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val app = ClientAppSession("guest", ClientId("guest"), ClientKind.GUEST)
    val session = ClientProjectSession(project, app.clientId, app)
    assertStopsAtStringTable("com.intellij.platform.vcs.backend.split.BackendLocalChangesWindowHandler") {
      BackendLocalChangesWindowHandler(session, LifetimeDefinition(), LocalChangesWindowModel())
    }
  }
}
