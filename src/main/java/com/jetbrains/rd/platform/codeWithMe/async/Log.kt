package com.jetbrains.rd.platform.codeWithMe.async

import com.intellij.openapi.diagnostic.Logger

/** Log of the framed channels. */
internal object Log {
  val logger: Logger = Logger.getInstance("#com.jetbrains.rd.platform.codeWithMe.async.frames")
}

/** Log of the buffered channels. */
internal object ChannelLogging {
  private val logger = Logger.getInstance("#com.jetbrains.rd.platform.codeWithMe.async.channels")

  fun logger(): Logger = logger
}
