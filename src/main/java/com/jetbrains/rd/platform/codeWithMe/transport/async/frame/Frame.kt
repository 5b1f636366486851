package com.jetbrains.rd.platform.codeWithMe.transport.async.frame

import java.nio.ByteBuffer

/** The payload of one frame on a framed channel. */
class Frame(val buffer: ByteBuffer) {
  override fun toString(): String = "Frame(size=${buffer.limit()})"
}

object ConnectionEventFactory {
  /** Takes a frame's payload as read; null when there is none. */
  fun read(buffer: ByteBuffer): Frame? {
    if (!buffer.hasRemaining()) return null
    val copy = ByteBuffer.allocate(buffer.remaining())
    copy.put(buffer.duplicate())
    copy.flip()
    return Frame(copy)
  }
}
