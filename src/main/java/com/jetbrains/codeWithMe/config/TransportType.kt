package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** The kinds of transport a connection can run over. */
@Serializable
enum class TransportType(val description: String) {
  TCP("direct TCP"),
  RELAY("relay"),
  QUIC("QUIC over UDP"),
}
