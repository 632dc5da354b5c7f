// Stand-in for the host's API: loggers named after a class, printing to the standard error stream.
package fleet.util.logging

import kotlin.reflect.KClass

class KLogger(val name: String) {
  val isTraceEnabled: Boolean get() = java.lang.Boolean.getBoolean("fleet.trace")

  inline fun trace(message: () -> Any?) {
    if (isTraceEnabled) System.err.println("TRACE $name: ${message()}")
  }

  inline fun warn(t: Throwable, message: () -> Any?) {
    System.err.println("WARN $name: ${message()}: $t")
  }
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(owner.java.name)
}
