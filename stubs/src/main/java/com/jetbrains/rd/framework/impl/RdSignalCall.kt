// Stand-in for the host platform: an rd call started from this side; the other side's handler gets each request.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

class RdStartableCall<TReq, TRes>(private var handler: ((TReq) -> TRes)? = null) {
  fun set(handler: (TReq) -> TRes) {
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): TRes? = handler?.invoke(request)
}
