// Stand-in for the absent IDE host: usage events of the CMake workspace.
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventId

object CMakeStatisticsCollector {
  private val GROUP = EventLogGroup("cmake.workspace", 1)

  /** The generator a generation ran with (not recorded here). */
  @JvmStatic
  fun logGenerator(project: com.intellij.openapi.project.Project, generator: com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorSpec, options: List<String>) {}

  /** CMake printed an error while generating. */
  @JvmField
  val ERROR: EventId = GROUP.registerEvent("error")

  /** A reload of the CMake project (its start and end). */
  @JvmField
  val RELOAD_ACTIVITY: com.intellij.internal.statistic.IdeActivityDefinition = com.intellij.internal.statistic.IdeActivityDefinition("reload")

  /** A value was edited in the CMake options table. */
  @JvmField
  val OPTIONS_TABLE_VALUE_EDITED: EventId = GROUP.registerEvent("options.table.value.edited")
}
