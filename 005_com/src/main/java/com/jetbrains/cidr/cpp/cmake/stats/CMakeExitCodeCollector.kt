/*
 * Records CMake configure and build exit codes in a statistics event group as zero or non-zero
 * results, so each logged event says only whether the step succeeded.
 */
package com.jetbrains.cidr.cpp.cmake.stats

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

object CMakeExitCodeCollector : CounterUsagesCollector() {

  private val GROUP_NAME = "cmake.exit.code"
  private val GROUP = EventLogGroup(GROUP_NAME, 3)

  /**
   * Both events carry only the boolean field "is_zero", so exit codes 1 and 137 are logged
   * identically.
   */
  private val CONFIGURE = GROUP.registerEvent("configure", EventFields.Boolean("is_zero"))

  private val BUILD = GROUP.registerEvent("build", EventFields.Boolean("is_zero"))


  override fun getGroup() = GROUP

  /**
   * Logs a CMake configuration exit code status (zero/non-zero)
   */
  @JvmStatic
  fun logConfigureExitCode(exitCode: Int) {
    // The exact code is dropped: for example, exitCode 2 logs is_zero=false and 0 logs true.
    CONFIGURE.log(exitCode == 0)
  }

  /**
   * Logs a CMake build exit code status (zero/non-zero)
   */
  @JvmStatic
  fun logBuildExitCode(exitCode: Int) {
    BUILD.log(exitCode == 0)
  }
}
