package com.jetbrains.rd.platform.codeWithMe.connection.transport.endpoint

import com.jetbrains.codeWithMe.connection.ConnectionKind
import com.jetbrains.rd.platform.codeWithMe.connection.transport.Connection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

// An accepted peer; the connection is made on demand for a lifetime.
class ConnectionEndpoint(
  val session: String,
  val kind: ConnectionKind,
  private val factory: (Lifetime, LifetimeDefinition) -> Connection,
) {
  fun connect(outer: Lifetime, lifetime: LifetimeDefinition): Connection = factory(outer, lifetime)
}
