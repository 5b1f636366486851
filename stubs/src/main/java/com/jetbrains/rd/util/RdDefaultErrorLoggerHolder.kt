// Stand-in for the rd framework: the default error logger.
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

object RdDefaultErrorLoggerHolder {
  val defaultErrorLogger: Logger = Logger.getInstance("#com.jetbrains.rd.util.errors")
}

fun Logger.error(message: String, throwable: Throwable) = error(message, throwable)
