// Stand-in for the absent IDE host: the backend's measurements of a C/C++ indexing run (protocol model).
package com.jetbrains.rider.model

import kotlin.time.Duration

data class RadMeasurements(
  val filesNumber: Int,
  val refsNumber: Int,
  val unresolved: Int,
  val operations: List<RadOperationTiming>
)

data class RadOperationTiming(val title: String, val duration: Duration)
