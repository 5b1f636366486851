package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

// The state of the socket that listens on this side for a forwarded port.
sealed class ServerSocketPortState {
  object NotListening : ServerSocketPortState()

  class Listening(val localPortNumber: Int) : ServerSocketPortState()

  class Failed(val reason: String) : ServerSocketPortState()
}
