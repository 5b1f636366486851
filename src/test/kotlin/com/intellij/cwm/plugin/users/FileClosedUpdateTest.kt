package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.util.ui.update.MergingUpdateQueue
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.protocolModel
import java.nio.file.Files
import javax.swing.SwingUtilities
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FileClosedUpdateTest {
  @Test
  fun `a queued update drops the client from the active clients of every remote session`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val guest = ClientId("guest")
    val app = ClientAppSession("guest", guest, ClientKind.GUEST)
    val session = ClientProjectSession(project, guest, app).also { app.projectSessions += it }
    ClientSessionsManager.addSession(app)
    try {
      val clients = session.protocolModel.cwmActiveClientsModel.activeClients
      clients["guest"] = "Guest"
      clients["other"] = "Other"

      val queue = MergingUpdateQueue("test", 10, true, null, null)
      SwingUtilities.invokeAndWait { queue.queue(FileClosedUpdate(guest)); queue.flush() }
      assertEquals(setOf("other"), clients.keys)
    }
    finally {
      ClientSessionsManager.removeSession(app)
    }
  }
}
