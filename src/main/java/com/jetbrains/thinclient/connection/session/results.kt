package com.jetbrains.thinclient.connection.session

import java.net.Socket

data class ConnectionRequestData(val userName: String, val url: String)

sealed interface ConnectionResult

class ConnectionSuccess(val request: ConnectionRequestData) : ConnectionResult

class ConnectionFailure(val request: ConnectionRequestData, val reason: String) : ConnectionResult

class VersionMismatch(private val client: String, private val host: String) : ConnectionResult {
  fun clientBuild(): String = client
  fun hostBuild(): String = host
}

/** The host answered; [socket] is the open link to it. */
class ConnectionReady(val request: ConnectionRequestData, val socket: Socket) : ConnectionResult
