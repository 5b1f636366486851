// Stand-in for the host platform: adding a map entry for the span of a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <K, V> MutableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(!containsKey(key)) { "Key $key is already present" }
  put(key, value)
  lifetime.onTermination { remove(key) }
}

fun <K : Any, V : Any> com.jetbrains.rd.util.reactive.ViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(this[key] == null) { "Key $key is already present" }
  this[key] = value
  lifetime.onTermination { remove(key) }
}
