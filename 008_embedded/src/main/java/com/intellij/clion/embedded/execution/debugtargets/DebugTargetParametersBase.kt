/*
 * Holds the editable gdb server and debugger settings of a debug target, with defaults such as
 * extended-mode connection on and reset after loading only. Subclasses supply the server's
 * argument string and the live-watches switch. buildGdbServerRunParameters returns an inner
 * adapter that reads these fields on every call. That adapter exposes the server's parameters,
 * working directory and environment, while ignoring or rejecting writes.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggerKind
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters
import com.jetbrains.cidr.cpp.execution.remote.DebuggerData
import com.jetbrains.cidr.execution.CidrCommandLineState
import com.jetbrains.cidr.execution.CidrLauncher

abstract class DebugTargetParametersBase : DebugTargetParameters() {
  /**
   * Fixed to true in this class; subclasses may override it.
   */
  override val isGdbServerEnabled: Boolean = true

  open var gdbServerExecutable: String = ""

  open var gdbServerWorkingDirectory: String = ""

  var gdbServerEnvironmentFile: String? = null

  open var gdbServerEnvVariables: Map<String, String> = emptyMap()

  open var isGdbServerEnvPassParent: Boolean = true

  open var gdbConnectionExtendedMode: Boolean = true

  open var gdbUseConnectionCustomScript: Boolean = false

  open var gdbCustomConnectionScript: String = ""

  open var debuggerEnvVars: Map<String, String> = emptyMap()

  open var isDebuggerEnvPassParent: Boolean = true

  open var isResetBeforeLoad: Boolean = false

  open var isResetAfterLoad: Boolean = true

  open var debuggerWorkingDir: String = ""

  var debuggerData: DebuggerData = DebuggerData(CLionDebuggerKind.Bundled.GDB)

  abstract val gdbServerParameters: String

  abstract var isLiveWatchesEnabled: Boolean

  open fun launcher(state: CidrCommandLineState, environment: ExecutionEnvironment): CidrLauncher =
    DebugTargetLauncher(state, environment, this)

  override fun buildGdbServerRunParameters(project: Project): DebugTargetParameters.GdbServerProgramRunConfigurationParameters =
    DebugTargetRunParameters(project)

  inner class DebugTargetRunParameters(private val project: Project) : DebugTargetParameters.GdbServerProgramRunConfigurationParameters {
    override fun getProject(): Project = project

    // Program parameters always come from gdbServerParameters, so writes here are dropped silently
    // rather than rejected.
    override fun setProgramParameters(value: String?) {}

    override fun getProgramParameters(): String = gdbServerParameters

    val executablePath: String
      get() = gdbServerExecutable

    // Working directory, pass-parent flag and environment are read-only through this adapter;
    // change the outer fields instead.
    override fun setWorkingDirectory(value: String?) {
      throw UnsupportedOperationException()
    }

    override fun getWorkingDirectory(): String = gdbServerWorkingDirectory

    override fun setPassParentEnvs(value: Boolean) {
      throw UnsupportedOperationException()
    }

    override fun isPassParentEnvs(): Boolean = isGdbServerEnvPassParent

    // Returns a fresh mutable copy on each call, so a caller that edits it leaves
    // gdbServerEnvVariables unchanged.
    override fun getEnvs(): Map<String, String> = gdbServerEnvVariables.toMutableMap()

    override fun setEnvs(value: Map<String, String>) {
      throw UnsupportedOperationException()
    }
  }
}
