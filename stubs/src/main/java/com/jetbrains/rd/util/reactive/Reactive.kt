// Stand-in for the rd framework: reactive sources, signals and properties bound to lifetimes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.util.concurrent.CopyOnWriteArrayList

interface IScheduler {
  fun queue(action: () -> Unit)
  val isActive: Boolean

  /** Runs [action] now when this scheduler is the current one, else queues it. */
  fun invokeOrQueue(action: () -> Unit) {
    if (isActive) action() else queue(action)
  }
}

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

open class Signal<T> : ISignal<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) = handlers.forEach { it(value) }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
  }
}

fun ISignal<Unit>.fire() = fire(Unit)

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>

  /** Calls [handler] with each value and a lifetime that ends at the next change. */
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    val lifetimes = com.jetbrains.rd.util.lifetime.SequentialLifetimes(lifetime)
    advise(lifetime) { value -> handler(lifetimes.next(), value) }
  }
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(newValue: T) { value = newValue }
}

/** A value and its changes: a new handler is called at once with the current value, then on each change. */
open class Property<T>(initial: T) : IProperty<T> {
  override val change: Signal<T> = Signal()

  @Volatile override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      change.fire(newValue)
    }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    handler(value)
  }
}

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
  val change: ISource<T>
}

/** A value that may be unset; handlers see only set values: at once when it is set, then on each change. */
open class OptionalValueProperty<T : Any>() : IOptPropertyView<T> {
  constructor(initial: T) : this() { set(initial) }

  override val change: Signal<T> = Signal()
  @Volatile private var current: T? = null
  override val valueOrNull: T? get() = current

  fun set(newValue: T) {
    if (current == newValue) return
    current = newValue
    change.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    current?.let(handler)
  }
}

val <T> IPropertyView<T>.valueOrNull: T? get() = value
fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default

/** A view of the property's values mapped by [f]. */
fun <T, R> IPropertyView<T>.map(f: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = f(source.value)
    override val change: ISource<R> = object : ISource<R> {
      override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.change.advise(lifetime) { handler(f(it)) }
    }
    override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.advise(lifetime) { handler(f(it)) }
  }
}

fun <T : Any> IOptPropertyView<T>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) =
  advise(lifetime) { handler(lifetime, it) }

fun <T> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) =
  advise(lifetime) { v -> if (v != null) handler(lifetime, v) }
