// Stand-in for the rd platform: a protocol scheduler's background scheduler.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.asRdScheduler
import java.util.concurrent.Executors

class RdDispatcher(val scheduler: IScheduler) {
  /** Runs actions off the protocol thread, one by one. */
  val backgroundScheduler: IScheduler by lazy {
    Executors.newSingleThreadExecutor { r -> Thread(r, "rd background").apply { isDaemon = true } }.asRdScheduler(ExecutionOrder.Sequential)
  }
}

val IScheduler.asRdDispatcher: RdDispatcher
  get() = RdDispatcher(this)
