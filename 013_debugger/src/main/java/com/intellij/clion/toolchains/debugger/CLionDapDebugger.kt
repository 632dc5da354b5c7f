/*
 * Wraps the settings of one configured DAP debugger as a CLion custom debugger. Its id and
 * description come from those settings. It applies to every toolset kind except WSL, Docker, SSH
 * and Cygwin. It builds a CLionDapDriverConfiguration for launching, and also for attaching when
 * the host is local.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.project.Project
import com.intellij.xdebugger.attach.LocalAttachHost
import com.intellij.xdebugger.attach.XAttachHost
import com.jetbrains.cidr.cpp.toolchains.CLionCustomDebugger
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
@ApiStatus.Experimental
class CLionDapDebugger(val settings: CLionDapDebuggerSettings) : CLionCustomDebugger {
  /**
   * A missing id or name in the settings is reported as an empty string, not null.
   */
  override val id: String
    get() = settings.id ?: ""
  override val description: String
    get() = settings.name ?: ""

  override fun isApplicable(toolset: CPPToolSet): Boolean {
    return when (toolset.kind) {
      CPPToolSet.Kind.WSL,
      CPPToolSet.Kind.DOCKER,
      CPPToolSet.Kind.SSH,
      CPPToolSet.Kind.CYGWIN -> {
        false
      }
      else -> true
    }
  }

  override fun createDriverConfiguration(
    project: Project,
    environment: CPPEnvironment,
    isElevated: Boolean,
    isEmulateTerminal: Boolean,
  ): DebuggerDriverConfiguration {
    return CLionDapDriverConfiguration(settings, project, isElevated, isEmulateTerminal)
  }

  override fun createDriverConfigurationForAttach(
    project: Project,
    attachHost: XAttachHost,
    isElevated: Boolean,
  ): DebuggerDriverConfiguration? {
    // Only a local attach host gets a configuration; any other host yields null, and terminal
    // emulation is off for attach.
    if (attachHost is LocalAttachHost)
      return CLionDapDriverConfiguration(settings, project, isElevated, false)
    return null
  }
}
