// Stand-in for the absent IDE host: the base of a named debug target (a gdb server and the gdb connecting to it).
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

import com.intellij.execution.Executor
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.execution.gdbserver.DownloadType
import org.jdom.Element

abstract class DebugTargetParameters {
  enum class Console { NONE, SWO, SEMIHOSTING, RTT }

  var name: String = ""
  var uniqueID: String = ""
  var downloadType: DownloadType = DownloadType.ALWAYS
  var warmupMs: Int = 0

  abstract val groupName: String
  open val isGdbServerEnabled: Boolean = false

  abstract fun getGdbRemoteString(): String
  abstract fun getResetCommand(): String
  abstract fun setResetCommand(s: String)
  open fun isConsoleEnabled(): Boolean = false
  open fun setConsoleEnabled(isConsoleEnabled: Boolean) {}
  open fun getConsolePort(): Int = -1
  open fun setConsolePort(consolePort: Int) {}
  open fun getConsoleType(): Console = Console.NONE
  open fun getFusDebugTargetType(): DebugTargetType = DebugTargetType.GENERIC

  /** The text shown when the gdb server ends. */
  open fun getProcessTerminatedMessage(exitCode: Int): String = com.jetbrains.cidr.cpp.CLionExecutionBundle.message("debug.targets.gdbserver.terminated", exitCode)
  open fun getProcessTerminatedHint(exitCode: Int): String? = null
  open fun getStartActionText(executor: Executor, configuration: RunConfiguration): String? = null

  protected abstract fun clone(name: String, newUniqueID: String): DebugTargetParameters
  abstract fun createEditor(parent: NamedDebugTargetConfigurable, newItem: Boolean): DebugTargetEditorBase<*>
  abstract fun readExternal(element: Element)
  abstract fun writeExternal(parentElement: Element): Element
  abstract fun buildGdbServerRunParameters(project: Project): GdbServerProgramRunConfigurationParameters

  /** A copy made through the XML form: [source] written, read into [target], then renamed. */
  protected fun <T : DebugTargetParameters> jDomClone(source: T, target: T, newUniqueID: String, name: String): T {
    val element = source.writeExternal(Element("clone"))
    target.readExternal(element)
    target.uniqueID = newUniqueID
    target.name = name
    return target
  }

  /** The gdb server as a program run: its parameters, working directory and environment. */
  interface GdbServerProgramRunConfigurationParameters {
    fun getProject(): Project
    fun setProgramParameters(value: String?)
    fun getProgramParameters(): String?
    fun setWorkingDirectory(value: String?)
    fun getWorkingDirectory(): String?
    fun setPassParentEnvs(value: Boolean)
    fun isPassParentEnvs(): Boolean
    fun getEnvs(): Map<String, String>
    fun setEnvs(value: Map<String, String>)
  }
}

enum class DebugTargetType { GENERIC, STM32, JLINK, ESP_IDF }

interface ExportableToGenericDebugTarget {
  fun exportToGenericDebugTargetParameters(project: Project): DebugTargetParameters
}
