// Stand-in for the host platform: client kinds, project sessions and the registry of the sessions that are connected.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project

enum class ClientKind {
  LOCAL, REMOTE, GUEST, CONTROLLER, OWNER, ALL;

  fun matches(kind: ClientKind): Boolean = this == ALL || this == kind ||
                                           (this == REMOTE && (kind == GUEST || kind == CONTROLLER)) ||
                                           (this == OWNER && kind == LOCAL)
}

// ClientAppSession and ClientProjectSession are declared in Java (ClientAppSession.java, ClientProjectSession.java).

/** The sessions known to this process; a host adds them as clients connect. */
object ClientSessionsManager {
  private val appSessions = java.util.concurrent.CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic
  fun addSession(session: ClientAppSession) {
    appSessions += session
  }

  @JvmStatic
  fun removeSession(session: ClientAppSession) {
    appSessions -= session
  }

  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { kind.matches(it.kind) }

  @JvmStatic
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
    getAppSessions(kind).flatMap { it.projectSessions }.filter { it.project == project }

  @JvmStatic
  fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? =
    getProjectSessions(project, ClientKind.ALL).firstOrNull { it.clientId == clientId }
}

object ClientSessionsUtil {
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  suspend fun forEachSessionSuspending(application: Application, kind: ClientKind, action: suspend (ClientAppSession) -> Unit) {
    for (session in ClientSessionsManager.getAppSessions(kind)) action(session)
  }

  @JvmStatic
  fun sessions(project: Project, kind: ClientKind): List<ClientProjectSession> = ClientSessionsManager.getProjectSessions(project, kind)

  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun sessions(application: Application, kind: ClientKind): List<ClientAppSession> = ClientSessionsManager.getAppSessions(kind)

  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSessions(ClientKind.ALL).firstOrNull { it.clientId == ClientId.current } ?: ClientAppSession(ClientId.current.value, ClientId.current, ClientKind.LOCAL)
}

@Suppress("UnusedReceiverParameter")
fun Application.forEachSession(kind: ClientKind, action: (ClientAppSession) -> Unit) =
  ClientSessionsManager.getAppSessions(kind).forEach(action)
