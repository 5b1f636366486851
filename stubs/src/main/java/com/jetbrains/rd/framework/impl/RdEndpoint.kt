// Stand-in for the rd framework: the answering side of a call, and a task holding its result.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

class RdTask<T> private constructor(val result: T) {
  companion object {
    @JvmStatic fun <T> fromResult(result: T): RdTask<T> = RdTask(result)
  }
}

class RdEndpoint<TReq, TRes> {
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  /** What the other side gets for [request]. */
  fun call(lifetime: Lifetime, request: TReq): TRes = (handler ?: error("no handler bound")).invoke(lifetime, request).result
}
