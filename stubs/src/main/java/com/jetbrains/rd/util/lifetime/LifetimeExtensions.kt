// Stand-in for the host's API: lifetime helpers of the rd library.
package com.jetbrains.rd.util.lifetime

/** Adds the termination action only while the lifetime lives (a terminated lifetime runs nothing). */
fun Lifetime.onTerminationIfAlive(action: () -> Unit) {
  if (isAlive) onTermination(action)
}

/** Runs the action in a nested lifetime that is terminated when the action ends. */
inline fun <T> Lifetime.usingNested(action: (LifetimeDefinition) -> T): T {
  val nested = createNested()
  try {
    return action(nested)
  }
  finally {
    nested.terminate()
  }
}
