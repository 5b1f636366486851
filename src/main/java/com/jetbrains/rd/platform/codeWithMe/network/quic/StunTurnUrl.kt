package com.jetbrains.rd.platform.codeWithMe.network.quic

/** A STUN or TURN server: `stun:host[:port]` and the like. */
data class StunTurnUrl(val host: String, val port: Int?, val protocol: Protocol) {
  enum class Protocol { STUN, STUNS, TURN, TURNS }

  /** The port, or the protocol's default one. */
  val portNotNull: Int
    get() = port ?: if (protocol == Protocol.STUNS || protocol == Protocol.TURNS) 5349 else 3478

  override fun toString(): String = "${protocol.name.lowercase()}:$host${port?.let { ":$it" } ?: ""}"
}
