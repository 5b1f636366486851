// Stand-in for the host platform: a logger (java.util.logging underneath).
package com.intellij.openapi.diagnostic

class Logger(private val delegate: java.util.logging.Logger) {
  fun info(message: String) = delegate.info(message)
  fun warn(message: String) = delegate.warning(message)
  fun error(message: String) = delegate.severe(message)

  companion object {
    @JvmStatic
    fun getInstance(category: Class<*>): Logger = Logger(java.util.logging.Logger.getLogger(category.name))
  }
}

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)
