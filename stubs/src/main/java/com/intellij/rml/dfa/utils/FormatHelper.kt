// Stand-in for the absent IDE host: the data-flow engine's log formatting.
package com.intellij.rml.dfa.utils

import com.intellij.openapi.diagnostic.Logger

private val LOG = Logger.getInstance("#com.intellij.rml.dfa")

fun formatDuration(ms: Long): String = String.format(java.util.Locale.ROOT, "%.3f s", ms / 1000.0)

fun formatMemorySize(bytes: Long): String = when {
  bytes < 1024 -> "$bytes B"
  bytes < 1024 * 1024 -> String.format(java.util.Locale.ROOT, "%.1f KB", bytes / 1024.0)
  else -> String.format(java.util.Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024))
}

fun logProgress(processed: Int, total: Int, startTime: Long) {
  LOG.warn("$processed/$total done in ${formatDuration(System.currentTimeMillis() - startTime)}")
}

fun <T, R> mapWithLogging(items: List<T>, logEnabled: Boolean, activityName: String, mapping: (T) -> R): List<R> {
  val start = System.currentTimeMillis()
  return items.mapIndexed { index, item ->
    mapping(item).also { if (logEnabled) logProgress(index + 1, items.size, start) }
  }.also { if (logEnabled) LOG.warn("$activityName finished in ${formatDuration(System.currentTimeMillis() - start)}") }
}
