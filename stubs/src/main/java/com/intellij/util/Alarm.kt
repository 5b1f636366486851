// Stand-in for the host platform: runs requests after a delay on a pooled thread until disposed.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

open class Alarm(private val threadToUse: ThreadToUse, parentDisposable: Disposable) : Disposable {
  enum class ThreadToUse { SWING_THREAD, POOLED_THREAD }

  private val executor = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "Alarm").apply { isDaemon = true } }
  @Volatile var isDisposed: Boolean = false
    private set

  init {
    Disposer.register(parentDisposable, this)
  }

  fun addRequest(request: () -> Unit, delayMillis: Int) {
    if (isDisposed) return
    executor.schedule({ if (!isDisposed) request() }, delayMillis.toLong(), TimeUnit.MILLISECONDS)
  }

  override fun dispose() {
    isDisposed = true
    executor.shutdownNow()
  }
}
