/*
 * Holds one shared logger, created under the SessionService class category.
 */
package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.openapi.diagnostic.Logger

object ConnectionLog {
  val logger = Logger.getInstance(SessionService::class.java)
}
