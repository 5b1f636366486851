// Stand-in for the host platform: a protocol call; the other side's handler answers it.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking

class RdCall<TReq, TRes> {
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes = (handler ?: error("no handler bound")).invoke(request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = startSuspending(request)

  /** Asks the other side and waits for the answer. */
  fun sync(request: TReq): TRes = runBlocking { startSuspending(request) }

  /** Sends the request; the answer, if any, is not awaited. Nothing happens when no handler is bound. */
  fun start(lifetime: Lifetime, request: TReq) {
    val h = handler ?: return
    runBlocking { h(request) }
  }
}
