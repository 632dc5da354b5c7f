/*
 * Reports how many DAP debuggers are configured, in total and grouped by kind, as application
 * usage statistics. getMetrics reads the debuggers from storage, classifies each one by its
 * executable's file name and counts them per kind. It then emits one total event plus one event
 * for each kind it found. Every kind string the classifier returns must be one of the values
 * allowed by KIND_FIELD.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.internal.statistic.beans.MetricEvent
import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.internal.statistic.eventLog.events.EventId2
import com.intellij.internal.statistic.eventLog.events.StringEventField
import com.intellij.internal.statistic.service.fus.collectors.ApplicationUsagesCollector
import java.nio.file.InvalidPathException
import java.nio.file.Path
import kotlin.io.path.name

val GROUP = EventLogGroup("cidr.dap.debuggers", 2, "FUS", "CLion DAP debuggers usage statistics")

val DEBUGGERS: EventId1<Int> = GROUP.registerEvent("debuggers", EventFields.Int("count"), "Total number of configured DAP debuggers")

val KIND_FIELD: StringEventField = EventFields.String("kind", listOf("gdb", "lldb-dap", "codelldb", "other", "invalidPath"))

val DEBUGGER: EventId2<String, Int> = GROUP.registerEvent("debugger", KIND_FIELD, EventFields.Int("count"), "Configured DAP debuggers by debugger kind")

internal class CLionDapUsagesCollector : ApplicationUsagesCollector() {

  override fun getGroup(): EventLogGroup = GROUP

  override fun getMetrics(): Set<MetricEvent> {
    val result = HashSet<MetricEvent>()
    val dapDebuggers = CLionDapDebuggersStorage.getInstance().getDebuggers()
    // The total is emitted even when no debugger is configured, giving a count of 0.
    result.add(DEBUGGERS.metric(dapDebuggers.size))

    val debuggerKindCount = HashMap<String, Int>()
    for (debugger in dapDebuggers) {
      val debuggerKind = getDebuggerKind(debugger.debuggerExecutable)
      // Adds 1 to the kind's count, starting it at 1 on first sight; only kinds that occur get an
      // entry, so absent kinds produce no event.
      debuggerKindCount.merge(debuggerKind, 1, Int::plus)
    }
    for ((kind, count) in debuggerKindCount) {
      result.add(DEBUGGER.metric(kind, count))
    }

    return result
  }

  // Classifies the debugger by its executable file name
  private fun getDebuggerKind(debuggerPath: String?): String = when {
    debuggerPath.isNullOrEmpty() -> "invalidPath"
    else -> {
      try {
        val path = Path.of(debuggerPath)
        // For "/usr/bin/arm-none-eabi-gdb" the name is "arm-none-eabi-gdb", which contains "-gdb"
        // and so counts as gdb; "lldb-dap.exe" becomes "lldb-dap".
        val executableName = path.name.removeSuffix(".exe")
        // Checks run in this order, so a name matching both the gdb and lldb-dap patterns counts
        // as gdb.
        when {
          executableName == "gdb" || executableName.contains("-gdb") -> "gdb"
          executableName.contains("lldb-dap") -> "lldb-dap"
          executableName == "codelldb" -> "codelldb"
          else -> "other"
        }
      }
      catch (_: InvalidPathException) {
        "invalidPath"
      }
    }
  }
}
