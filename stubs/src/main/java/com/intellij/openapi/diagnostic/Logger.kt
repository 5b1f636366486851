// Stand-in for the host platform: a logger writing to java.util.logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

class Logger private constructor(private val delegate: java.util.logging.Logger) {
  val isDebugEnabled: Boolean get() = delegate.isLoggable(Level.FINE)
  val isTraceEnabled: Boolean get() = delegate.isLoggable(Level.FINER)

  fun trace(message: String) = delegate.finer(message)
  fun debug(message: String) = delegate.fine(message)
  fun info(message: String, t: Throwable? = null) = delegate.log(Level.INFO, message, t)
  fun warn(message: String, t: Throwable? = null) = delegate.log(Level.WARNING, message, t)
  fun warn(t: Throwable) = delegate.log(Level.WARNING, t.message, t)
  fun error(message: String, t: Throwable? = null) = delegate.log(Level.SEVERE, message, t)
  fun error(t: Throwable) = delegate.log(Level.SEVERE, t.message, t)

  companion object {
    @JvmStatic
    fun getInstance(category: Class<*>): Logger = Logger(java.util.logging.Logger.getLogger(category.name))

    @JvmStatic
    fun getInstance(category: String): Logger = Logger(java.util.logging.Logger.getLogger(category))
  }
}

inline fun Logger.debug(message: () -> String) {
  if (isDebugEnabled) debug(message())
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)
