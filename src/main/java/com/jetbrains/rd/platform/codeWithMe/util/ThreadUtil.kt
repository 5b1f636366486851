package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  /** Interrupts [thread] unless it is the calling one, and waits up to a second for it to end. */
  fun gracefullyJoinThread(thread: Thread) {
    if (thread === Thread.currentThread()) return
    thread.interrupt()
    thread.join(1000)
  }
}
