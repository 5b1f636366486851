// Stand-in for the host platform: rd reactive properties, signals, lists and maps.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

open class Signal<T> : ISignal<T> {
  private val handlers = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()
  override fun fire(value: T) { handlers.forEach { it(value) } }
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }
}

fun ISignal<Unit>.fire() = fire(Unit)

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
}

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
  val change: ISource<T>
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(v: T) { value = v }
}

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(v: T)
}

open class Property<T>(initial: T) : IProperty<T> {
  private val signal = Signal<T>()
  override val change: ISource<T> get() = signal
  override var value: T = initial
    set(v) { if (field != v) { field = v; signal.fire(v) } }
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handler(value)
    signal.advise(lifetime, handler)
  }
}

open class OptProperty<T : Any>() : IOptProperty<T> {
  constructor(initial: T) : this() { set(initial) }
  private val signal = Signal<T>()
  override val change: ISource<T> get() = signal
  override var valueOrNull: T? = null
  override fun set(v: T) { if (valueOrNull != v) { valueOrNull = v; signal.fire(v) } }
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    valueOrNull?.let(handler)
    signal.advise(lifetime, handler)
  }
}

val <T> IPropertyView<T>.valueOrNull: T? get() = value
fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default
fun <T> IPropertyView<T>.valueOrDefault(default: T): T = value ?: default

fun <T, R> IPropertyView<T>.map(f: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = f(source.value)
    override val change: ISource<R> get() = object : ISource<R> {
      override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.change.advise(lifetime) { handler(f(it)) }
    }
    override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.advise(lifetime) { handler(f(it)) }
  }
}

fun <T : Any> IOptPropertyView<T>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) =
  advise(lifetime) { handler(lifetime, it) }
fun <T> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) =
  advise(lifetime) { v -> if (v != null) handler(lifetime, v) }

interface IViewableList<T> : List<T>

open class ViewableList<T> : IViewableList<T>, MutableList<T> by java.util.concurrent.CopyOnWriteArrayList<T>()

interface IViewableMap<K : Any, V : Any> : MutableMap<K, V> {
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit)
}

open class ViewableMap<K : Any, V : Any> : IViewableMap<K, V>, MutableMap<K, V> by java.util.concurrent.ConcurrentHashMap<K, V>() {
  override fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    entries.toList().forEach { (k, v) -> handler(lifetime, k, v) }
  }
}
