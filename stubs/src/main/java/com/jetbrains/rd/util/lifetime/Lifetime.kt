// Stand-in for the rd framework: lifetimes. A lifetime is alive until its definition terminates it; then
// its termination actions run in reverse order, nested lifetimes first.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

enum class LifetimeStatus { Alive, Terminating, Terminated }

sealed class Lifetime {
  abstract val status: LifetimeStatus

  abstract fun onTerminationIfAlive(action: () -> Unit): Boolean

  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  /** Closes [closeable] when this lifetime ends. */
  fun onTermination(closeable: java.io.Closeable) = onTermination { closeable.close() }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested ->
    if (!onTerminationIfAlive { nested.terminate() }) nested.terminate()
  }

  /** Runs [action] and hands its result to [terminationAction] when this lifetime ends; nothing when already ended. */
  fun <T> bracketIfAlive(action: () -> T, terminationAction: (T) -> Unit): T? {
    if (!isAlive) return null
    val value = action()
    onTermination { terminationAction(value) }
    return value
  }

  /** Runs [opening] now and [terminationAction] when this lifetime ends. */
  fun <T> bracket(opening: () -> T, terminationAction: () -> Unit): T {
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  /** Runs [action]; [terminationAction] runs when this lifetime ends. Throws when the lifetime has already ended. */
  fun <T> bracketOrThrow(action: () -> T, terminationAction: () -> Unit): T {
    check(isAlive) { "lifetime is not alive" }
    val value = action()
    onTermination(terminationAction)
    return value
  }

  /** A scope whose coroutines are cancelled when this lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  companion object {
    @JvmField val Eternal: Lifetime = LifetimeDefinition()
  }
}

class LifetimeDefinition() : Lifetime() {
  /** A definition nested in [parent]: it ends when the parent ends. */
  constructor(parent: Lifetime) : this() {
    if (!parent.onTerminationIfAlive { terminate() }) terminate()
  }

  private val actions = CopyOnWriteArrayList<() -> Unit>()
  @Volatile override var status: LifetimeStatus = LifetimeStatus.Alive
    private set

  val lifetime: Lifetime
    get() = this

  override fun onTerminationIfAlive(action: () -> Unit): Boolean = synchronized(this) {
    if (status != LifetimeStatus.Alive) false else actions.add(action)
  }

  fun terminate(): Boolean {
    if (this === Eternal) return false
    synchronized(this) {
      if (status != LifetimeStatus.Alive) return false
      status = LifetimeStatus.Terminating
    }
    actions.asReversed().forEach { it() }
    actions.clear()
    status = LifetimeStatus.Terminated
    return true
  }
}

val Lifetime.isAlive: Boolean
  get() = status == LifetimeStatus.Alive

val Lifetime.isNotAlive: Boolean
  get() = !isAlive

/** A lifetime that ends when either of the two ends. */
fun Lifetime.intersect(other: Lifetime): LifetimeDefinition = createNested().also { def -> other.onTermination { def.terminate() } }

/** Hands out one lifetime at a time: each next one ends the previous. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): LifetimeDefinition = synchronized(this) {
    current?.terminate()
    parent.createNested().also { current = it }
  }

  fun terminateCurrent() {
    synchronized(this) { current }?.terminate()
  }
}
