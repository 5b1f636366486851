package com.jetbrains.rd.platform.codeWithMe.connection.transport.handshake

import com.jetbrains.rdserver.connection.auth.ServerSessionAcceptor

class HandshakeOptions(val isServer: Boolean, val acceptor: ServerSessionAcceptor, val stateProvider: () -> Any?)
