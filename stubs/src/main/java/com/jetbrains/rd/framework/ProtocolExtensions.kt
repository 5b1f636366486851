// Stand-in for the rd framework: extension models kept per protocol, and a scheduler that runs actions at once.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.reactive.IScheduler
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

private val extensions = WeakHashMap<IProtocol, ConcurrentHashMap<Class<*>, Any>>()

/** The protocol's extension model of [clazz], made by [create] the first time it is asked for. */
fun <T : Any> IProtocol.getOrCreateExtension(clazz: Class<T>, create: () -> T): T {
  val map = synchronized(extensions) { extensions.getOrPut(this) { ConcurrentHashMap() } }
  return clazz.cast(map.computeIfAbsent(clazz) { create() })
}

object ImmediateScheduler : IScheduler {
  override fun queue(action: () -> Unit) = action()
  override val isActive: Boolean get() = true
}
