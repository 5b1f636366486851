package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.errors.ThinClientConnectionException
import com.jetbrains.thinclient.connection.result.ConnectRequest
import com.jetbrains.thinclient.connection.result.ConnectResult
import com.jetbrains.thinclient.connection.result.Connected
import com.jetbrains.thinclient.connection.session.ConnectionFailure
import com.jetbrains.thinclient.connection.session.ConnectionReady
import com.jetbrains.thinclient.connection.session.ConnectionRequestData
import com.jetbrains.thinclient.connection.session.ConnectionSuccess
import com.jetbrains.thinclient.connection.session.VersionMismatch

/** Connects a named user to the host of a link. */
class ProjectConnector {
  suspend fun connect(request: ConnectRequest): ConnectResult =
    when (val result = ConnectionLauncher.connect(ConnectionRequestData(request.name, request.uri.toString()))) {
      is ConnectionReady -> Connected(result)
      is ConnectionFailure -> throw ThinClientConnectionException(result.reason)
      is VersionMismatch -> throw ThinClientConnectionException(result.clientBuild() + " / " + result.hostBuild())
      is ConnectionSuccess -> throw ThinClientConnectionException("session already ended")
    }

  companion object {
    @JvmStatic
    val instance: ProjectConnector = ProjectConnector()
  }
}
