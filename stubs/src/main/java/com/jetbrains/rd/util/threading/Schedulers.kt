// Stand-in for the rd framework: schedulers over threads and executors.
@file:JvmName("SchedulersKt")
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs queued actions one by one on its own daemon thread until [lifetime] ends. */
class SingleThreadScheduler(lifetime: Lifetime, name: String) : IScheduler {
  @Volatile private var thread: Thread? = null
  private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, name).apply { isDaemon = true; thread = this }
  }

  init {
    lifetime.onTermination { executor.shutdownNow() }
  }

  override fun queue(action: () -> Unit) {
    if (!executor.isShutdown) executor.execute(action)
  }

  override val isActive: Boolean
    get() = Thread.currentThread() === thread
}

/** Queues actions on this executor; with one thread the order is kept. */
fun ExecutorService.asRdScheduler(order: ExecutionOrder): IScheduler {
  val executor = this
  return object : IScheduler {
    private val current = ThreadLocal.withInitial { false }

    override fun queue(action: () -> Unit) = executor.execute {
      current.set(true)
      try { action() } finally { current.set(false) }
    }

    override val isActive: Boolean
      get() = current.get()

    override fun toString(): String = "executor scheduler ($order)"
  }
}
