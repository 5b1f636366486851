// Stand-in for the host platform: a protocol call; the other side's handler answers it.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException

open class RdCall<TReq, TRes> {
  @Volatile
  private var handler: (suspend (Lifetime, TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = { _, request -> handler(request) }
  }

  @JvmName("setWithLifetime")
  fun set(handler: (Lifetime, TReq) -> TRes) {
    this.handler = { lifetime, request -> handler(lifetime, request) }
  }

  fun setSuspend(handler: suspend (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)

  /** Asks the other side; refused when [lifetime] has ended. */
  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    if (!lifetime.isAlive) throw CancellationException("lifetime ended")
    return (handler ?: error("no handler bound")).invoke(lifetime, request)
  }

  /** Asks the other side and waits for the answer. */
  fun sync(request: TReq): TRes = runBlocking { startSuspending(request) }

  /** Sends the request; the answer, if any, is not awaited. Nothing happens when no handler is bound. */
  fun start(lifetime: Lifetime, request: TReq) {
    val h = handler ?: return
    runBlocking { h(lifetime, request) }
  }
}
