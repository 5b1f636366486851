// Stand-in for the host platform: the host's RPC logger, writing to java.util.logging.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger

class KLogger(private val delegate: Logger) {
  val isTraceEnabled: Boolean get() = delegate.isLoggable(Level.FINER)
  val isWarnEnabled: Boolean get() = delegate.isLoggable(Level.WARNING)
  fun trace(message: String) = delegate.finer(message)
  fun warn(t: Throwable, message: String) = delegate.log(Level.WARNING, message, t)
}

object KLoggers {
  fun logger(name: String): KLogger = KLogger(Logger.getLogger(name))
}

/** The name of the class that declares [block]. */
fun loggerNameFromSource(block: () -> Unit): String = block.javaClass.name.substringBefore('$')
