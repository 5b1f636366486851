// Stand-in for the host platform: concurrent collections.
package com.intellij.util.containers

import java.util.concurrent.CopyOnWriteArrayList

class ConcurrentList<T> : MutableList<T> by CopyOnWriteArrayList()

object ContainerUtil {
  @JvmStatic
  fun <T, V> map(list: Collection<T>, mapping: java.util.function.Function<in T, out V>): List<V> = list.map { mapping.apply(it) }

  @JvmStatic
  fun <T> createConcurrentList(): ConcurrentList<T> = ConcurrentList()
}
