package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.ProtocolModelRoot
import java.util.WeakHashMap

private val models = WeakHashMap<ClientProjectSession, ProtocolModelRoot>()

/** The root of the protocol model shared with the client of this project session. */
val ClientProjectSession.protocolModel: ProtocolModelRoot
  get() = synchronized(models) { models.getOrPut(this) { ProtocolModelRoot() } }
