// Stand-in for the absent IDE host: the backend model of a solution's startup: how it starts and when it is ready.
package com.jetbrains.rider.model

import com.jetbrains.rd.util.reactive.Property

enum class SolutionStartupKind { Cold, Warm }

class RiderSolutionLifecycle {
  val startupKind: Property<SolutionStartupKind?> = Property(null)
  val readyForWork: Property<Boolean> = Property(false)
}
