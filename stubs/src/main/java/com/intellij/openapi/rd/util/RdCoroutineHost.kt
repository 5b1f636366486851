// Stand-in for the host platform: the host of rd coroutines; initialising it once is all it needs here.
package com.intellij.openapi.rd.util

object RdCoroutineHost {
  @Volatile var initialized: Boolean = false
    private set

  fun init() {
    initialized = true
  }
}
