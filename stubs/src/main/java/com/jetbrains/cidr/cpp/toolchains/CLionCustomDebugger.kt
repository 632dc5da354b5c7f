// Stand-in for the absent IDE host: a user-defined debugger offered for toolsets.
package com.jetbrains.cidr.cpp.toolchains

import com.intellij.openapi.project.Project
import com.intellij.xdebugger.attach.XAttachHost
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration

interface CLionCustomDebugger {
  val id: String
  val description: String

  fun isApplicable(toolset: CPPToolSet): Boolean

  fun createDriverConfiguration(project: Project, environment: CPPEnvironment, isElevated: Boolean, isEmulateTerminal: Boolean): DebuggerDriverConfiguration

  fun createDriverConfigurationForAttach(project: Project, attachHost: XAttachHost, isElevated: Boolean): DebuggerDriverConfiguration?
}
