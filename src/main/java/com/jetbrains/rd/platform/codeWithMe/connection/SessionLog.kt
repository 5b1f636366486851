/*
 * Exposes one shared logger whose category is the ClientSession class, used for session messages.
 */
package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.session.ClientSession

/** [ClientSession] log. */
object SessionLog {
  val logger = Logger.getInstance(ClientSession::class.java)
}
