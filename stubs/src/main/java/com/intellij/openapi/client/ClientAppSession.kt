// Stand-in for the host platform: an application-level client session and its project sessions.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId

open class ClientAppSession(val name: String = "session", val clientId: ClientId = ClientId(name), val kind: ClientKind = ClientKind.REMOTE) {
  val projectSessions: MutableList<ClientProjectSession> = java.util.concurrent.CopyOnWriteArrayList()
}
