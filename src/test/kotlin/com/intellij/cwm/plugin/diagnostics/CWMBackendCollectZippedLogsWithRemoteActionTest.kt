package com.intellij.cwm.plugin.diagnostics

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.util.zip.ZipFile
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CWMBackendCollectZippedLogsWithRemoteActionTest {
  @Test
  fun `the registered action is on with a remote session and zips the log folder`() {
    Main.createApplication()
    Files.createDirectories(PathManager.getLogDir())
    Files.writeString(PathManager.getLogDir().resolve("idea.log"), "a line")
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val action = ActionManager.getInstance().getAction("CWMBackendCollectZippedLogsWithRemoteAction") as CWMBackendCollectZippedLogsWithRemoteAction
    fun event() = AnActionEvent(DataContext { if (it == CommonDataKeys.PROJECT.name) project else null }, Presentation(), "")

    val off = event().also { action.update(it) }
    assertFalse(off.presentation.isEnabledAndVisible)

    val app = ClientAppSession("guest", ClientId("guest"), ClientKind.GUEST)
    app.projectSessions += ClientProjectSession(project, app.clientId, app)
    ClientSessionsManager.addSession(app)
    try {
      val on = event().also { action.update(it) }
      assertTrue(on.presentation.isEnabledAndVisible)
      action.actionPerformed(on)
      ZipFile(action.lastResult!!).use { zip -> assertTrue("idea.log" in zip.entries().toList().map { it.name }) }
    }
    finally {
      ClientSessionsManager.removeSession(app)
    }
  }

  @Test
  fun `a project without sessions of its own looks at the application's remote sessions`() {
    Main.createApplication()
    val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("p"))
    val action = ActionManager.getInstance().getAction("CWMBackendCollectZippedLogsWithRemoteAction") as CWMBackendCollectZippedLogsWithRemoteAction
    val app = ClientAppSession("controller", ClientId("controller"), ClientKind.CONTROLLER)
    ClientSessionsManager.addSession(app)
    try {
      assertTrue(action.canCollectRemoteLogs(project))
    }
    finally {
      ClientSessionsManager.removeSession(app)
    }
    assertFalse(action.canCollectRemoteLogs(project))
  }
}
