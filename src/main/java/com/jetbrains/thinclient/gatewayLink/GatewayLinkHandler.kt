package com.jetbrains.thinclient.gatewayLink

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.DownloadContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface ConnectionRequest

/** Handles the links a launcher sends to this client, for one user. */
class GatewayLinkHandler(val userName: String) {
  @Volatile
  var isClosed: Boolean = false
    private set

  fun close() {
    isClosed = true
  }

  class ConnectionProcess(val urlFlow: MutableStateFlow<DownloadContext>, val job: Job)

  object Disconnect : ConnectionRequest

  class NewConnection(val url: String) : ConnectionRequest

  companion object {
    val logger: Logger = Logger.getInstance(GatewayLinkHandler::class.java)
  }
}
