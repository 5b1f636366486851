// Stand-in for the host platform: the protocol of a frontend session (one per session; its actions run at once).
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.reactive.IScheduler

private val protocols = java.util.WeakHashMap<ClientAppSession, IProtocol>()

private object ImmediateScheduler : IScheduler {
  override fun queue(action: () -> Unit) = action()
  override val isActive: Boolean get() = true
}

fun getProtocol(session: ClientAppSession): IProtocol = synchronized(protocols) { protocols.getOrPut(session) { Protocol(ImmediateScheduler) } }
