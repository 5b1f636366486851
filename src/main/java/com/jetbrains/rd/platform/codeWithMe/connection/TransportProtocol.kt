package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.Frame

/** Frames to and from the other side over one transport. */
interface TransportProtocol {
  val isOpen: Boolean

  fun send(frame: Frame)

  suspend fun receive(): Frame
}
