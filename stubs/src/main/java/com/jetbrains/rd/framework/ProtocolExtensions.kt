// Stand-in for the rd framework: extension models kept per protocol (a hook is told when one is made), and a scheduler that runs actions at once.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.reactive.IScheduler
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

private val extensions = WeakHashMap<IProtocol, ConcurrentHashMap<Class<*>, Any>>()
private val creationHooks = WeakHashMap<IProtocol, (Any) -> Unit>()

/** The protocol's extension model of [clazz], made by [create] the first time it is asked for (and then told to the protocol's hook). */
fun <T : Any> IProtocol.getOrCreateExtension(clazz: Class<T>, create: () -> T): T {
  val map = synchronized(extensions) { extensions.getOrPut(this) { ConcurrentHashMap() } }
  var created: Any? = null
  val model = clazz.cast(map.computeIfAbsent(clazz) { create().also { created = it } })
  created?.let { synchronized(extensions) { creationHooks[this] }?.invoke(it) }
  return model
}

/** Runs [hook] with each extension model made for this protocol from now on. */
fun IProtocol.onExtensionCreated(hook: (Any) -> Unit) {
  synchronized(extensions) { creationHooks[this] = hook }
}

object ImmediateScheduler : IScheduler {
  override fun queue(action: () -> Unit) = action()
  override val isActive: Boolean get() = true
}
