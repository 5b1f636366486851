package com.jetbrains.rd.platform.codeWithMe.async

import com.jetbrains.rd.platform.codeWithMe.transport.async.frame.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/** Sends and receives whole frames: either by a reader that fires them, or one by one with [receive]. */
interface FrameTransport {
  fun send(frame: Frame)

  fun adviseFrames(lifetime: Lifetime, handler: (Frame) -> Unit)

  fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  /** Starts the reader that fires each frame to [adviseFrames]. */
  fun start()

  /** The next frame, or null when the channel has ended; only while no reader runs. */
  suspend fun receive(): Frame?
}
