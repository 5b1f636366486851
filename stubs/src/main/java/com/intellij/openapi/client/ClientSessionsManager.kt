// Stand-in for the host platform: registry of the application's client sessions.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import java.util.concurrent.CopyOnWriteArrayList

object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()
  @JvmStatic fun registerAppSession(session: ClientAppSession) { appSessions.add(session) }
  @JvmStatic fun unregisterAppSession(session: ClientAppSession) { appSessions.remove(session) }
  @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }
  @JvmStatic fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { kind.matches(it) }
  @JvmStatic fun getProjectSessions(project: com.intellij.openapi.project.Project, kind: ClientKind): List<ClientProjectSession> =
    getAppSessions(kind).flatMap { it.projectSessions }.filter { it.project == project }
  @JvmStatic fun getProjectSession(project: com.intellij.openapi.project.Project, clientId: ClientId): ClientProjectSession? =
    getProjectSessions(project, ClientKind.ALL).firstOrNull { it.clientId == clientId }
}

object ClientSessionsUtil {
  @JvmStatic fun sessions(project: com.intellij.openapi.project.Project, kind: ClientKind): List<ClientProjectSession> =
    ClientSessionsManager.getProjectSessions(project, kind)
  @Suppress("UNUSED_PARAMETER")
  @JvmStatic fun sessions(application: Application, kind: ClientKind): List<ClientAppSession> = ClientSessionsManager.getAppSessions(kind)
  /** The session of the current client; the local one when no session of it is registered. */
  @Suppress("UNUSED_PARAMETER")
  @JvmStatic fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: ClientAppSessionImpl(ClientId.current, ClientKind.LOCAL)
  @JvmStatic suspend fun forEachSessionSuspending(application: Application, kind: ClientKind, action: suspend (ClientAppSession) -> Unit) {
    for (session in ClientSessionsManager.getAppSessions(kind)) action(session)
  }
}

@Suppress("UnusedReceiverParameter")
fun Application.forEachSession(kind: ClientKind, action: (ClientAppSession) -> Unit) = ClientSessionsManager.getAppSessions(kind).forEach(action)
