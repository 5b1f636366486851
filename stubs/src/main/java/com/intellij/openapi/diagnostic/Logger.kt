// Stand-in for the host platform: logger writing warnings and errors to stderr.
package com.intellij.openapi.diagnostic

open class Logger(val name: String) {
  companion object {
    @JvmStatic fun getInstance(c: Class<*>): Logger = Logger("#" + c.name)
    @JvmStatic fun getInstance(name: String): Logger = Logger(name)
  }

  open val isDebugEnabled: Boolean get() = false
  open val isTraceEnabled: Boolean get() = false

  fun debug(message: String?) {}
  fun debug(message: String?, t: Throwable?) {}
  fun debug(t: Throwable?) {}
  fun trace(message: String?) {}
  fun trace(t: Throwable?) {}
  fun info(message: String?) {}
  fun info(message: String?, t: Throwable?) {}
  fun warn(message: String?) = print("WARN", message, null)
  fun warn(message: String?, t: Throwable?) = print("WARN", message, t)
  fun warn(t: Throwable) = print("WARN", null, t)
  fun error(message: String?) = print("ERROR", message, null)
  fun error(message: String?, t: Throwable?) = print("ERROR", message, t)
  fun error(t: Throwable) = print("ERROR", null, t)

  private fun print(level: String, message: String?, t: Throwable?) {
    System.err.println("$level $name: ${message ?: ""}${t?.let { " $it" } ?: ""}")
  }
}

inline fun Logger.debug(message: () -> String) { if (isDebugEnabled) debug(message()) }
inline fun Logger.trace(message: () -> String) { if (isTraceEnabled) trace(message()) }
inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)
inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)

fun <T> Result<T>.getOrLogException(logger: Logger): T? =
  onFailure { logger.error(it) }.getOrNull()
