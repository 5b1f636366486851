// Stand-in for the host platform: the database context bound to the current thread (none here unless bound).
package com.jetbrains.rhizomedb

class DbContext<out Q>(val impl: Q) {
  companion object {
    private val bound = ThreadLocal<DbContext<*>?>()

    @JvmStatic
    fun isBound(): Boolean = bound.get() != null

    @JvmStatic
    fun current(): DbContext<*> = bound.get() ?: error("no database context bound")

    fun <T> withBound(context: DbContext<*>, block: () -> T): T {
      val old = bound.get()
      bound.set(context)
      try {
        return block()
      }
      finally {
        bound.set(old)
      }
    }
  }
}
