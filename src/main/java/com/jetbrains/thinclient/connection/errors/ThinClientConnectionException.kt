package com.jetbrains.thinclient.connection.errors

class ThinClientConnectionException(message: String) : RuntimeException(message)
