package com.intellij.cwm.plugin.common.lobby

import com.jetbrains.codeWithMe.I.e

/** Tells the lobby server of a session that guests came and went. */
interface LobbySessionClient {
  suspend fun onClientConnected(transportType: e, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  suspend fun onClientDisconnected(transportType: e, clientConnectionDurationInMillis: Long, disconnectReason: String,
                                   clientAnonymizedInstallId: String, disconnectedClientMoniker: String?, disconnectedUserSubject: String?)
}
