/*
 * Declares the usage-statistics event group for the CMake Python feature. Two console-fix events
 * carry no data, and two state events carry a ThreeState value in the "is_enabled" field. Callers
 * log them through these fields; CMakePythonSettingsService logs the settings event whenever the
 * state is set.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.util.ThreeState

object CMakePythonUsagesCollector : CounterUsagesCollector() {
    private val GROUP = EventLogGroup("clion.cmake.python", 3)

    val cmakeConsoleFixIsShown = GROUP.registerEvent("console.button.fix.is.shown")
    val cmakeConsoleFixClick = GROUP.registerEvent("console.button.fix.is.clicked")

    val pythonStateSetInCMakePythonSettings = GROUP.registerEvent("python.state.set.in.cmake.python.settings",
                                                                  EventFields.Enum<ThreeState>("is_enabled"))

    val pythonStateChangedFromCMakePythonConfigurable = GROUP.registerEvent("python.state.changed.from.cmake.python.configurable",
                                                                            EventFields.Enum<ThreeState>("is_enabled"))

    /**
     * Returns the same group the events were registered in, so the statistics framework finds
     * them.
     */
    override fun getGroup(): EventLogGroup = GROUP
}
