// Stand-in for the host platform: rd lifetimes (termination actions run in reverse order).
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()
  @Volatile internal var alive = true

  fun onTermination(action: () -> Unit) {
    synchronized(actions) { if (alive) { actions.add(action); return } }
    action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!alive) return null
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob()).also { scope -> onTermination { scope.cancel() } }
  }

  protected fun terminateLifetime() {
    val toRun = synchronized(actions) {
      if (!alive) return
      alive = false
      actions.toList().also { actions.clear() }
    }
    toRun.asReversed().forEach { it() }
  }

  companion object {
    @JvmField val Eternal: Lifetime = LifetimeDefinition()
  }
}

class LifetimeDefinition() : Lifetime() {
  constructor(parent: Lifetime) : this() { parent.onTermination { terminate() } }
  val lifetime: Lifetime get() = this
  fun terminate() = terminateLifetime()
}

val Lifetime.isAlive: Boolean get() = alive
val Lifetime.isNotAlive: Boolean get() = !alive

fun Lifetime.intersect(other: Lifetime): Lifetime = LifetimeDefinition().also { d ->
  onTermination { d.terminate() }
  other.onTermination { d.terminate() }
}
