package com.jetbrains.rd.platform.codeWithMe.client.transport.connection

import java.io.IOException

/** No connection could be made. */
class ConnectionException(message: String) : IOException(message)
