package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.session.ConnectionFailure
import com.jetbrains.thinclient.connection.session.ConnectionReady
import com.jetbrains.thinclient.connection.session.ConnectionRequestData
import com.jetbrains.thinclient.connection.session.ConnectionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

/** Opens the link to the host named by a request's URL. */
object ConnectionLauncher {
  private const val CONNECT_TIMEOUT_MS = 5000

  suspend fun connect(request: ConnectionRequestData): ConnectionResult = withContext(Dispatchers.IO) {
    val uri = try {
      URI(request.url)
    }
    catch (e: Exception) {
      return@withContext ConnectionFailure(request, "bad URL: ${e.message}")
    }
    val host = uri.host ?: return@withContext ConnectionFailure(request, "no host in URL")
    if (uri.port < 0) return@withContext ConnectionFailure(request, "no port in URL")
    val socket = Socket()
    try {
      socket.connect(InetSocketAddress(host, uri.port), CONNECT_TIMEOUT_MS)
      ConnectionReady(request, socket)
    }
    catch (e: IOException) {
      socket.close()
      ConnectionFailure(request, e.message ?: e.javaClass.name)
    }
  }
}
