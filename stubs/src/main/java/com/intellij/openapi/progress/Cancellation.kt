// Stand-in for the host platform: sections that cannot be cancelled.
package com.intellij.openapi.progress

object Cancellation {
  private val nonCancelable = ThreadLocal.withInitial { 0 }

  @JvmStatic fun isInNonCancelableSection(): Boolean = nonCancelable.get() > 0

  @JvmStatic fun withNonCancelableSection(): AutoCloseable {
    nonCancelable.set(nonCancelable.get() + 1)
    return AutoCloseable { nonCancelable.set(nonCancelable.get() - 1) }
  }
}
