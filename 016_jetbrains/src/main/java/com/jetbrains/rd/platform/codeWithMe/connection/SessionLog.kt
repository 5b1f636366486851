package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.openapi.diagnostic.Logger

/** [ClientSession] log. */
object SessionLog {
  val logger = Logger.getInstance(ClientSession::class.java)
}
