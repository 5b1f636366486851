// Stand-in for the protocol model: the root of a session's model, holding its sub-models by class.
package com.jetbrains.rd.ide.model

class ProtocolModelRoot {
  private val parts = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> part(type: Class<T>, create: () -> T): T = parts.getOrPut(type, create) as T
}
