// Stand-in for the rd framework: viewable maps and lists (entries live while they are in), optional properties, view/flow helpers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import java.util.concurrent.CopyOnWriteArrayList

enum class AddRemove { Add, Remove }

interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  sealed class Event<K, V>(val key: K) {
    class Add<K, V>(key: K, val newValue: V) : Event<K, V>(key)
    class Remove<K, V>(key: K, val oldValue: V) : Event<K, V>(key)
  }

  fun advise(lifetime: Lifetime, handler: (Event<K, V>) -> Unit)

  /** Calls [handler] for each entry while it is in the map, with a lifetime that ends when the entry leaves. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    val entryLifetimes = HashMap<K, LifetimeDefinition>()
    advise(lifetime) { event ->
      when (event) {
        is Event.Add -> {
          entryLifetimes.remove(event.key)?.terminate()
          val entryLifetime = lifetime.createNested()
          entryLifetimes[event.key] = entryLifetime
          handler(entryLifetime, java.util.AbstractMap.SimpleImmutableEntry(event.key, event.newValue))
        }
        is Event.Remove -> entryLifetimes.remove(event.key)?.terminate()
      }
    }
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) =
    view(lifetime) { lt: Lifetime, entry: Map.Entry<K, V> -> handler(lt, entry.key, entry.value) }
}

/** A map whose handlers see every entry added and removed; a new handler first sees the entries present. */
open class ViewableMap<K : Any, V : Any> : IViewableMap<K, V>, MutableMap<K, V> {
  private val backing = LinkedHashMap<K, V>()
  private val handlers = CopyOnWriteArrayList<(IViewableMap.Event<K, V>) -> Unit>()

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    for ((k, v) in backing.entries.toList()) handler(IViewableMap.Event.Add(k, v))
  }

  override fun put(key: K, value: V): V? {
    val old = remove(key)
    backing[key] = value
    handlers.forEach { it(IViewableMap.Event.Add(key, value)) }
    return old
  }

  override fun remove(key: K): V? {
    val old = backing.remove(key) ?: return null
    handlers.forEach { it(IViewableMap.Event.Remove(key, old)) }
    return old
  }

  override fun clear() = backing.keys.toList().forEach { remove(it) }
  override fun putAll(from: Map<out K, V>) = from.forEach { (k, v) -> put(k, v) }
  override val size: Int get() = backing.size
  override fun isEmpty(): Boolean = backing.isEmpty()
  override fun containsKey(key: K): Boolean = backing.containsKey(key)
  override fun containsValue(value: V): Boolean = backing.containsValue(value)
  override fun get(key: K): V? = backing[key]
  override val keys: MutableSet<K> get() = backing.keys
  override val values: MutableCollection<V> get() = backing.values
  override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = backing.entries
  override fun toString(): String = backing.toString()
}

/** Keeps [target] holding the transformed values of this map. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: MutableMap<K, R>, transform: (V) -> R) {
  view(lifetime) { lt: Lifetime, key: K, value: V ->
    target[key] = transform(value)
    lt.onTermination { target.remove(key) }
  }
}

interface IViewableList<T : Any> : List<T> {
  class Event<T>(val kind: AddRemove, val index: Int, val value: T)

  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit)

  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, Int, T) -> Unit) =
    advise(lifetime) { handler(it.kind, it.index, it.value) }

  /** Calls [handler] for each element while it is in the list, with a lifetime that ends when it leaves. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
    val elementLifetimes = ArrayList<LifetimeDefinition>()
    advise(lifetime) { event ->
      if (event.kind == AddRemove.Add) {
        val lt = lifetime.createNested()
        elementLifetimes.add(event.index, lt)
        handler(lt, event.index, event.value)
      }
      else elementLifetimes.removeAt(event.index).terminate()
    }
  }
}

/** A list whose handlers see every element added and removed; a new handler first sees the elements present. */
open class ViewableList<T : Any> private constructor(private val backing: MutableList<T>) : IViewableList<T>, MutableList<T> by backing {
  constructor() : this(ArrayList())

  private val handlers = CopyOnWriteArrayList<(IViewableList.Event<T>) -> Unit>()

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    backing.toList().forEachIndexed { i, v -> handler(IViewableList.Event(AddRemove.Add, i, v)) }
  }

  override fun add(element: T): Boolean {
    add(backing.size, element)
    return true
  }

  override fun add(index: Int, element: T) {
    backing.add(index, element)
    handlers.forEach { it(IViewableList.Event(AddRemove.Add, index, element)) }
  }

  override fun removeAt(index: Int): T {
    val old = backing.removeAt(index)
    handlers.forEach { it(IViewableList.Event(AddRemove.Remove, index, old)) }
    return old
  }

  override fun remove(element: T): Boolean {
    val index = backing.indexOf(element)
    if (index < 0) return false
    removeAt(index)
    return true
  }

  override fun clear() {
    while (backing.isNotEmpty()) removeAt(backing.size - 1)
  }

  override fun toString(): String = backing.toString()
}

/** Keeps [target] holding the transformed elements of this list, in order. */
fun <T : Any, R : Any> IViewableList<T>.flowInto(lifetime: Lifetime, target: MutableList<R>, transform: (T) -> R) {
  advise(lifetime) { event ->
    if (event.kind == AddRemove.Add) target.add(event.index, transform(event.value)) else target.removeAt(event.index)
  }
}

/** Runs [handler] at the first change of the list only (the elements present at once count as changes). */
fun <T : Any> IViewableList<T>.adviseOnce(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { event ->
    if (once.isAlive) {
      once.terminate()
      handler(event)
    }
  }
}

enum class ExecutionOrder { Sequential, OutOfOrder, Unknown }

/** A property that may have no value yet. */
interface IOptProperty<T : Any> : IProperty<T?>

open class OptProperty<T : Any>(initial: T? = null) : Property<T?>(initial), IOptProperty<T> {
  val valueOrNull: T?
    get() = value
}

val <T : Any> IPropertyView<T?>.valueOrThrow: T
  get() = value ?: throw IllegalStateException("property has no value")

fun <T : Any> IPropertyView<T?>.valueOrDefault(default: T): T = value ?: default
