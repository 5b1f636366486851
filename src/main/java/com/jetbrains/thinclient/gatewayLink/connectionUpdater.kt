package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.connection.ConnectionLauncher
import com.jetbrains.thinclient.connection.DownloadContext
import com.jetbrains.thinclient.connection.session.ConnectionReady
import com.jetbrains.thinclient.connection.session.ConnectionRequestData
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the connection on the URL the flow holds: each new URL opens a new link, the old one is closed. */
suspend fun connectionUpdater(handler: GatewayLinkHandler, urlFlow: MutableStateFlow<DownloadContext>, ready: ConnectionReady) {
  var current = ready
  try {
    urlFlow.collect { context ->
      if (context.currentUrl() == current.request.url) return@collect
      val next = ConnectionLauncher.connect(ConnectionRequestData(handler.userName, context.currentUrl()))
      if (next is ConnectionReady) {
        current.socket.close()
        current = next
      }
    }
  }
  finally {
    current.socket.close()
  }
}
