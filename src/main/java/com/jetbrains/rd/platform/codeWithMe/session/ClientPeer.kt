package com.jetbrains.rd.platform.codeWithMe.session

import com.jetbrains.codeWithMe.config.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Makes transports of one kind to the other side. */
interface ClientPeer {
  val transportType: TransportType
  val name: String

  suspend fun createTransport(lifetime: Lifetime): ClientSession

  /** Waits for the other side to open a session; null when none comes. */
  suspend fun awaitSession(lifetimeDefinition: LifetimeDefinition): ClientSession?
}
