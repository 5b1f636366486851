package com.jetbrains.rdserver.connection

/** Listening on exactly one port: the port settings' fixed port. */
typealias FixedPortSpec = com.jetbrains.rdserver.ports.FixedPort
