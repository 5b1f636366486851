package com.jetbrains.rd.platform.codeWithMe.connection.transport

import com.jetbrains.rd.platform.codeWithMe.connection.transport.handshake.HandshakeOptions
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.channels.SocketChannel

interface Connection {
  val session: String
}

// A socket channel that is closed when its lifetime ends.
class SocketChannelTransport(val lifetime: LifetimeDefinition, val session: String, val channel: SocketChannel) {
  init {
    lifetime.onTermination { channel.close() }
  }
}

// A connection made straight over one transport.
class DirectConnection(
  val outerLifetime: Lifetime,
  val lifetime: LifetimeDefinition,
  override val session: String,
  val handshake: HandshakeOptions,
  val isServer: Boolean,
  val transport: SocketChannelTransport,
) : Connection
