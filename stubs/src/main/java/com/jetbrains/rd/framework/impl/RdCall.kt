// Stand-in for the host platform: an rd call answered by the handler set on the other side.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

open class RdCall<TReq, TRes> {
  @Volatile private var handler: (suspend (Lifetime, TReq) -> TRes)? = null

  fun set(handler: (Lifetime, TReq) -> TRes) { this.handler = { lt, req -> handler(lt, req) } }
  fun setSuspend(handler: suspend (Lifetime, TReq) -> TRes) { this.handler = handler }

  suspend fun startSuspending(request: TReq): TRes =
    (handler ?: throw IllegalStateException("No handler for the call")).invoke(Lifetime.Eternal, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes =
    (handler ?: throw IllegalStateException("No handler for the call")).invoke(lifetime, request)
}
