package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files

/** The application the launcher makes from META-INF/plugin.xml, and client sessions in it. */
object Backend {
  val app: ApplicationImpl
    get() = (runCatching { ApplicationManager.getApplication() }.getOrNull() as? ApplicationImpl)?.takeIf { !it.isDisposed }
            ?: Main.createApplication()

  @Suppress("UNCHECKED_CAST")
  fun <T> extension(tag: String): T = app.extensions("com.intellij.$tag").single() as T

  fun session(name: String, kind: ClientKind = ClientKind.CONTROLLER): ClientAppSession {
    app
    return ClientAppSession(name, ClientId(name), kind)
  }

  fun project(): Project {
    app
    return ProjectManager.getInstance().openProject(Files.createTempDirectory("project"))
  }

  fun projectSession(name: String, kind: ClientKind = ClientKind.CONTROLLER, project: Project = project()): ClientProjectSession {
    val appSession = session(name, kind)
    return ClientProjectSession(project, appSession.clientId, appSession).also { appSession.projectSessions += it }
  }
}
