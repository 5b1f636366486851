// Stand-in for the rd framework: the logger factory interface and per-type static values (a stack: the last pushed wins).
package com.jetbrains.rd.util

import kotlin.reflect.KClass

interface ILoggerFactory {
  fun getLogger(category: String): Any
}

class Statics<T : Any> private constructor() {
  private val stack = java.util.concurrent.CopyOnWriteArrayList<T>()

  fun push(value: T) {
    stack += value
  }

  fun get(): T? = stack.lastOrNull()

  companion object {
    private val all = java.util.concurrent.ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.getOrPut(type) { Statics<T>() } as Statics<T>
  }
}
