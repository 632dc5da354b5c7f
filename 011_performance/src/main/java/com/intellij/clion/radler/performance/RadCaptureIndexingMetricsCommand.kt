package com.intellij.clion.radler.performance

import com.intellij.clion.radler.core.protocol.RadCacheState
import com.intellij.clion.radler.core.util.MeasureSummary
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.performancePlugin.AbstractCommand
import com.jetbrains.performancePlugin.PlaybackContext
import java.lang.management.ManagementFactory
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/** "%captureIndexingMetrics": once the backend has reported its indexing measurements, logs and returns their summary. */
class RadCaptureIndexingMetricsCommand(text: String, line: Int) : AbstractCommand(text, line) {
  override suspend fun execute(context: PlaybackContext): String {
    val cacheState = RadCacheState.getInstance(context.project)
    var measurements = cacheState.measurements
    while (measurements == null) {
      delay(10.milliseconds)
      measurements = cacheState.measurements
    }
    val summary = MeasureSummary(
      nativeMeasurements = measurements,
      duration = measurements.operations.fold(Duration.ZERO) { total, timing -> total + timing.duration },
      peakMemoryBytes = ManagementFactory.getMemoryPoolMXBeans().sumOf { it.peakUsage?.used ?: 0L },
      originalFilesNumber = measurements.filesNumber,
      threadNumber = Runtime.getRuntime().availableProcessors()
    )
    logger<RadCaptureIndexingMetricsCommand>().info(summary.toString())
    return summary.toString()
  }
}
