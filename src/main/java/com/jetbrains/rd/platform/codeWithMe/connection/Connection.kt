package com.jetbrains.rd.platform.codeWithMe.connection

/** Anything in the connection layer that has a name for the logs. */
interface Connection {
  val name: String
}
