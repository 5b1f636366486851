package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

// The rd protocol of a client's session, kept as one of its services.
val ClientAppSession.protocol: IProtocol
  get() = getService(IProtocol::class.java)

