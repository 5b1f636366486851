// Stand-in for the rd framework: puts an entry into a viewable map for as long as a lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

fun <K : Any, V : Any> ViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  set(key, value)
  lifetime.onTermination { if (get(key) === value) remove(key) }
}
