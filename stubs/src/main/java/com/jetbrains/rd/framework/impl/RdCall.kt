// Stand-in for the host platform: a protocol call; the other side's handler answers it.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes = (handler ?: error("no handler bound")).invoke(request)
}
