// Stand-in for the host platform: the protocol of a frontend session (one per session).
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

private val protocols = java.util.WeakHashMap<ClientAppSession, IProtocol>()

fun getProtocol(session: ClientAppSession): IProtocol = synchronized(protocols) {
  protocols.getOrPut(session) { object : IProtocol { override val name: String = "protocol of $session" } }
}
