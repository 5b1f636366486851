// Stand-in for the host platform: rd lifetimes (alive until terminated; terminating runs the registered ends in reverse).
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor() {
  internal val ends = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()
  @Volatile internal var terminated = false

  fun onTermination(action: () -> Unit) {
    if (terminated) action() else ends += action
  }

  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T {
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { child -> onTermination { child.terminate() } }

  companion object {
    @JvmField val Eternal: Lifetime = Lifetime()
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime get() = this

  fun terminate() {
    if (terminated) return
    terminated = true
    ends.reversed().forEach { it() }
    ends.clear()
  }
}

val Lifetime.isAlive: Boolean get() = !terminated
val Lifetime.isNotAlive: Boolean get() = terminated

class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): Lifetime {
    current?.terminate()
    return parent.createNested().also { current = it }
  }
}
