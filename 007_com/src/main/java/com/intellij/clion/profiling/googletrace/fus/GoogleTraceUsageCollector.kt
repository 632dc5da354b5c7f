/*
 * Declares the usage-statistics event group for this trace feature. The events are registered
 * once, when the object is first initialized, and other code logs through the public EventId
 * fields. Each registration uses a distinct event name within the group.
 */
package com.intellij.clion.profiling.googletrace.fus

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

object GoogleTraceUsageCollector : CounterUsagesCollector() {
  private const val VERSION: Int = 2
  private val GROUP = EventLogGroup("google.event.trace", VERSION)

  val notificationOpened: EventId = GROUP.registerEvent("notification.opened")

  val addProfilerOptionsCMake: EventId = GROUP.registerEvent("add.profiler.options.cmake")

  val openPopupTriggered: EventId = GROUP.registerEvent("open.popup.triggered")

  /**
   * This is the only event with a field: one Long value reported under the key duration_ms.
   */
  val parsingFileDuration: EventId1<Long> = GROUP.registerEvent("parsing.file.duration", EventFields.Long("duration_ms"))

  val fileOpen: EventId = GROUP.registerEvent("file.open")

  val parsingFailed: EventId = GROUP.registerEvent("parsing.failed")

  /**
   * Returns the same group that every event above was registered on.
   */
  override fun getGroup(): EventLogGroup = GROUP
}
