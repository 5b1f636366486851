package com.jetbrains.rd.platform.codeWithMe

import java.util.IdentityHashMap

// Gives every object a number of its own, the same number each time it is asked (per project).
class ThreadSafeIdHolder {
  private val ids = IdentityHashMap<Any, Long>()
  private var next = 1L

  @Synchronized
  fun getId(value: Any): Long = ids.getOrPut(value) { next++ }
}
