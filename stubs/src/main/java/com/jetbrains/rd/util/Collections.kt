// Stand-in for the rd framework: adding to a collection for the span of a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds [value] (which must not be there yet) and removes it when [lifetime] ends. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "already present: $value" }
  add(value)
  lifetime.onTermination { remove(value) }
}
