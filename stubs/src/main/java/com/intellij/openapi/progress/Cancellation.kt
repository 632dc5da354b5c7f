// Stand-in for the host's API: runs a block that cancellation must not interrupt (here: runs it).
package com.intellij.openapi.progress

object Cancellation {
  @JvmStatic
  fun <T> executeInNonCancelableSection(block: () -> T): T = block()

  @JvmStatic
  fun <T, E : Throwable> computeInNonCancelableSection(computable: com.intellij.openapi.util.ThrowableComputable<T, E>): T = computable.compute()
}
