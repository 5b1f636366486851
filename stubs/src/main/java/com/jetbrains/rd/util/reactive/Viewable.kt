// Stand-in for the rd framework: optional properties, viewable maps and lists, scheduler helpers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import java.util.concurrent.CopyOnWriteArrayList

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

/** A map whose entries each live while they are in the map. */
class ViewableMap<K : Any, V : Any> {
  private val entries = LinkedHashMap<K, Pair<V, LifetimeDefinition>>()
  private val viewers = CopyOnWriteArrayList<Pair<Lifetime, (Lifetime, K, V) -> Unit>>()

  operator fun get(key: K): V? = synchronized(entries) { entries[key]?.first }

  operator fun set(key: K, value: V) {
    remove(key)
    val definition = LifetimeDefinition()
    synchronized(entries) { entries[key] = value to definition }
    viewers.forEach { (lifetime, viewer) -> if (lifetime.isAlive) viewer(nested(lifetime, definition), key, value) }
  }

  fun remove(key: K): V? {
    val removed = synchronized(entries) { entries.remove(key) } ?: return null
    removed.second.terminate()
    return removed.first
  }

  /** Calls [viewer] for every entry now and to come, with a lifetime that ends when the entry leaves. */
  fun view(lifetime: Lifetime, viewer: (Lifetime, K, V) -> Unit) {
    if (!lifetime.isAlive) return
    val registration = lifetime to viewer
    viewers += registration
    lifetime.onTermination { viewers -= registration }
    synchronized(entries) { entries.toList() }.forEach { (key, entry) -> viewer(nested(lifetime, entry.second), key, entry.first) }
  }

  private fun nested(outer: Lifetime, entry: LifetimeDefinition): Lifetime =
    outer.createNested().also { nested -> entry.onTermination { nested.terminate() } }
}

/** A list that can be viewed: a read-only list of its items. */
interface IViewableList<T : Any> : List<T>

/** A list whose items each live while they are in the list. */
class ViewableList<T : Any> : java.util.AbstractList<T>(), IViewableList<T> {
  private val items = ArrayList<Pair<T, LifetimeDefinition>>()
  private val viewers = CopyOnWriteArrayList<Pair<Lifetime, (Lifetime, Int, T) -> Unit>>()

  override val size: Int get() = synchronized(items) { items.size }

  override fun get(index: Int): T = synchronized(items) { items[index].first }

  override fun add(item: T): Boolean {
    val definition = LifetimeDefinition()
    val index = synchronized(items) { items.add(item to definition); items.size - 1 }
    viewers.forEach { (lifetime, viewer) -> if (lifetime.isAlive) viewer(nested(lifetime, definition), index, item) }
    return true
  }

  override fun remove(item: T): Boolean {
    val removed = synchronized(items) {
      val index = items.indexOfFirst { it.first == item }
      if (index < 0) null else items.removeAt(index)
    } ?: return false
    removed.second.terminate()
    return true
  }

  fun view(lifetime: Lifetime, viewer: (Lifetime, Int, T) -> Unit) {
    if (!lifetime.isAlive) return
    val registration = lifetime to viewer
    viewers += registration
    lifetime.onTermination { viewers -= registration }
    synchronized(items) { items.toList() }.forEachIndexed { index, (item, definition) -> viewer(nested(lifetime, definition), index, item) }
  }

  private fun nested(outer: Lifetime, entry: LifetimeDefinition): Lifetime =
    outer.createNested().also { nested -> entry.onTermination { nested.terminate() } }
}
