// Stand-in for the absent IDE host: the tests' hook that replaces how debugger driver configurations are created.
package com.jetbrains.cidr.cpp.toolchains

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration

interface DriverConfigurationCreatorForTest {
  fun createDriverConfiguration(project: Project, environment: CPPEnvironment, isElevated: Boolean, isEmulateTerminal: Boolean): DebuggerDriverConfiguration
}

/** The creator tests set, or null for the usual configurations. */
var driverConfigurationCreatorForTests: DriverConfigurationCreatorForTest? = null
  private set

fun setDriverConfigurationCreatorForTests(creator: DriverConfigurationCreatorForTest?) {
  driverConfigurationCreatorForTests = creator
}
