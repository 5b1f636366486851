// Stand-in for the host platform: promise helpers (log an error unless it is only a message to the user).
package org.jetbrains.concurrency

import com.intellij.openapi.diagnostic.Logger

object Promises {
  @JvmStatic
  fun errorIfNotMessage(logger: Logger, error: Throwable): Boolean {
    if (error is java.util.concurrent.CancellationException) return false
    logger.error(error)
    return true
  }
}
