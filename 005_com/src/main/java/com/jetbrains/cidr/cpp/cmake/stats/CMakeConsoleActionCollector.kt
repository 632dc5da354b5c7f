package com.jetbrains.cidr.cpp.cmake.stats

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventId
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

object CMakeConsoleActionCollector : CounterUsagesCollector() {
  private val GROUP_NAME = "cmake.console.actions"
  private val GROUP = EventLogGroup(GROUP_NAME, 3)

  private val FIX_MIN_VER_FIXED: EventId = GROUP.registerEvent("fix.min.version.fixed")

  private val FIX_MIN_VER_INVOKED: EventId = GROUP.registerEvent("fix.min.version.invoked")

  override fun getGroup(): EventLogGroup {
    return GROUP
  }

  /**
   * Logs fixing minimum required version with explicit action from the user
   */
  fun logFixMinimumVersionActionFixed() {
    FIX_MIN_VER_FIXED.log()
  }

  /**
   * Logs fixing minimum required version invoked by user via action, but not executed so far
   */
  fun logFixMinimumVersionActionInvoked() {
    FIX_MIN_VER_INVOKED.log()
  }
}
