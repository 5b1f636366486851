// Stand-in for the rd framework: a model signal; once given a scheduler, its handlers run there.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Signal

class RdSignal<T> : Signal<T>() {
  @Volatile var scheduler: IScheduler? = null

  override fun fire(value: T) {
    val target = scheduler
    if (target == null) super.fire(value) else target.queue { super.fire(value) }
  }

  /** Like advise, but each value is handled on [scheduler]. */
  fun adviseOn(lifetime: Lifetime, scheduler: IScheduler, handler: (T) -> Unit) {
    advise(lifetime) { value -> scheduler.queue { if (lifetime.isAlive) handler(value) } }
  }
}
