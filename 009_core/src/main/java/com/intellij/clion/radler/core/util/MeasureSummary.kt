/*
 * Holds the figures from one measured run and renders them as a multi-line report with file and
 * thread counts, whole seconds, peak memory, resolve counts and per-operation milliseconds.
 */
package com.intellij.clion.radler.core.util

import com.jetbrains.rider.model.RadMeasurements
import kotlin.time.Duration
import kotlin.time.DurationUnit

data class MeasureSummary(
  val nativeMeasurements: RadMeasurements,
  val duration: Duration,
  val peakMemoryBytes: Long,
  val originalFilesNumber: Int,
  val threadNumber: Int
) {

  override fun toString(): String = buildString {
    // The given file count comes first, with the native count in parentheses.
    append("Processed $originalFilesNumber (${nativeMeasurements.filesNumber}) files using $threadNumber threads\n")
    append("Total time: ${duration.toInt(DurationUnit.SECONDS)}s\n")
    // Integer division to whole megabytes, e.g. 3,000,000 bytes gives 2929 then 2, printed as 2M.
    append("Peak memory: ${peakMemoryBytes / 1024 / 1024}M\n")
    // Resolved is refsNumber minus unresolved, e.g. 100 refs with 7 unresolved prints 93 and 7.
    append("Resolved ${nativeMeasurements.refsNumber - nativeMeasurements.unresolved} refs, ${"failed to resolve"} ${nativeMeasurements.unresolved} refs\n")
    nativeMeasurements.operations.forEach { timing ->
      append("${timing.title} took ${timing.duration.toInt(DurationUnit.MILLISECONDS)}ms\n")
    }
  }
}
