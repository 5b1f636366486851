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
}

object ClientSessionsUtil {
  @JvmStatic suspend fun forEachSessionSuspending(application: Application, kind: ClientKind, action: suspend (ClientAppSession) -> Unit) {
    for (session in ClientSessionsManager.getAppSessions(kind)) action(session)
  }
}
