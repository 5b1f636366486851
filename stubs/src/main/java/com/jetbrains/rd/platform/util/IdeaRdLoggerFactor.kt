// Stand-in for the remote-dev platform: rd loggers that write through the IDE's logger.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.ILoggerFactory

object IdeaRdLoggerFactor : ILoggerFactory {
  override fun getLogger(category: String): Any = Logger.getInstance(category)
}
