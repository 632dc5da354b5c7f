/*
 * Builds the debugger process command line and the DAP launch and attach options from user
 * settings. Launch passes the inferior command line and attach passes the process id, but both go
 * through getDapOptions. It hands the trimmed settings text, with those values, to
 * expandDapMacros, logs the expanded text and returns what parseJson makes of it.
 * createDriverCommandLine uses only the configured executable and argument string.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.openapi.project.Project
import com.intellij.util.execution.ParametersListUtil
import com.jetbrains.cidr.ArchitectureType
import com.jetbrains.cidr.execution.debugger.CidrDebuggerLog
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.dap.DapDriverConfiguration

class CLionDapDriverConfiguration(
  val settings: CLionDapDebuggerSettings,
  project: Project,
  isElevated: Boolean,
  isEmulateTerminal: Boolean,
) : DapDriverConfiguration(project, "clion.dap.debugger", isElevated, isEmulateTerminal) {

  override fun getDapLaunchOptions(inferiorCmd: GeneralCommandLine): MutableMap<String, Any?> =
    getDapOptions(settings.launchParameters, inferiorCmd)

  override fun getDapAttachOptions(pid: Int): MutableMap<String, Any?> =
    getDapOptions(settings.attachParameters, pid = pid)

  private fun getDapOptions(
    jsonFromSettings: String?,
    inferiorCmd: GeneralCommandLine? = null,
    pid: Int? = null
  ): MutableMap<String, Any?> {
    // Missing settings text becomes an empty string, so expansion and parsing always receive a
    // string.
    val json = jsonFromSettings?.trim() ?: ""
    val expandedJson = expandDapMacros(json, inferiorCmd, pid)
      .also { CidrDebuggerLog.LOG.debug("DAP debugger parameters '$json' are expanded to '$it'") }
    return parseJson(expandedJson)
  }

  override fun createDriverCommandLine(driver: DebuggerDriver, architectureType: ArchitectureType): GeneralCommandLine {
    val executable = settings.debuggerExecutable?.trim()
    // The path is trimmed first, so a value of only spaces also fails here, before any command
    // line is built.
    if (executable.isNullOrEmpty()) {
      throw ExecutionException(ToolchainsDebuggerBundle.message("error.dap.debugger.command.is.missing"))
    }
    // ParametersListUtil.parse honors quotes, so --port 5 "a b" gives three arguments; absent
    // argument text gives none.
    val arguments = settings.debuggerArguments?.trim()?.let { ParametersListUtil.parse(it) } ?: emptyList()
    return GeneralCommandLine()
      .withExePath(executable)
      .withParameters(arguments)
  }
}
