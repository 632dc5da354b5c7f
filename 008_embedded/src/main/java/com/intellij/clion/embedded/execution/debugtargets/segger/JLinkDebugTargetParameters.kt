package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.EmbeddedBundle.message
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetParametersBase
import com.intellij.clion.embedded.execution.debugtargets.generic.GenericDebugTargetParameters
import com.intellij.clion.embedded.execution.wizard.GdbWizardOptions.Companion.TransportInterface
import com.intellij.execution.Executor
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowId
import com.intellij.util.execution.ParametersListUtil
import com.jetbrains.cidr.cpp.execution.gdbserver.DownloadType
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.CustomXmlizer
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.CustomXmlizer.Companion.field
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetEditorBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters.Console
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetType
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsCounterUsagesCollector
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsCounterUsagesCollector.SourceConvertedToGenericType
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebuggerXmlizer
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.EntityXmliser
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ExportableToGenericDebugTarget
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable
import org.jdom.Element

/**
 * A SEGGER J-Link debug target: the J-Link gdb server on a probe, the device it debugs, and its console
 * (RTT, semihosting or SWO).
 */
class JLinkDebugTargetParameters : DebugTargetParametersBase(),
  ExportableToGenericDebugTarget {

  var gdbServerPort: Int = 2331
  var device: String = ""
  var interfaceType: TransportInterface = TransportInterface.SWD
  var speedKHz: String = "8000"
  private var consoleOn: Boolean = false
  var consoleKind: Console = Console.RTT
  var consolePortValue: Int = 19021
  var swoFrequencyHz: Int = 0
  var swoStimulusMask: UInt = 1u
  var cpuFrequencyHz: Int = 0
  private var resetCommandValue: String = "monitor reset"
  private var liveWatchesEnabled: Boolean = true

  override val groupName: String
    get() = EmbeddedBundle.message("segger.jlink")

  /** The console's port switch: RTT's telnet port, semihosting's telnet port, or the SWO port; none when off. */
  private val consoleSwitch: String
    get() = if (!consoleOn) "" else when (consoleKind) {
      Console.RTT -> "-rtttelnetport $consolePortValue"
      Console.SEMIHOSTING -> "-telnetport $consolePortValue"
      Console.SWO -> "-swoport $consolePortValue"
      else -> ""
    }

  override val gdbServerParameters: String get() =
    arrayOf(
      "-port $gdbServerPort",
      "-if ${interfaceType.name}",
      if (device.isNotBlank()) "-device ${ParametersListUtil.escape(device)}" else "",
      "-speed $speedKHz",
      consoleSwitch,
      "-nogui"
    )
      .filter { it.isNotBlank() }
      .joinToString(" ")

  override fun getGdbRemoteString(): String = "tcp:localhost:$gdbServerPort"

  override fun isConsoleEnabled(): Boolean = consoleOn

  override fun setConsoleEnabled(isConsoleEnabled: Boolean) {
    consoleOn = isConsoleEnabled
  }

  override fun getConsolePort(): Int = consolePortValue

  override fun setConsolePort(consolePort: Int) {
    consolePortValue = consolePort
  }

  override fun getConsoleType(): Console = consoleKind

  override fun getResetCommand(): String = resetCommandValue

  override fun setResetCommand(s: String) {
    resetCommandValue = s
  }

  override var isLiveWatchesEnabled: Boolean
    get() = liveWatchesEnabled
    set(isLiveWatchesEnabled) {
      liveWatchesEnabled = isLiveWatchesEnabled
    }

  public override fun clone(name: String, newUniqueID: String): JLinkDebugTargetParameters {
    return jDomClone(this, JLinkDebugTargetParameters(), newUniqueID, name)
  }

  override fun createEditor(parent: NamedDebugTargetConfigurable, newItem: Boolean): DebugTargetEditorBase<*> {
    return JLinkDebugTargetEditor(parent, this, newItem)
  }

  override fun getStartActionText(executor: Executor, configuration: RunConfiguration): String? {
    return when (executor.id) {
      ToolWindowId.RUN -> message("run.tooltip.jlink", configuration.name, this.name)
      ToolWindowId.DEBUG -> message("debug.tooltip.jlink", configuration.name, this.name)
      else -> null
    }
  }

  override fun getFusDebugTargetType(): DebugTargetType = DebugTargetType.JLINK

  override fun readExternal(element: Element) {
    serializer.deserialize(element, this)
  }

  override fun writeExternal(parentElement: Element): Element {
    val targetElement = Element("jlink-debug-target")
    serializer.serialize(this, targetElement)
    parentElement.addContent(targetElement)
    return targetElement
  }

  override fun exportToGenericDebugTargetParameters(project: Project): DebugTargetParameters {
    val result = GenericDebugTargetParameters.cloneToGeneric(this)
    DebugTargetsCounterUsagesCollector.logConvertToGeneric(SourceConvertedToGenericType.JLINK)
    return result
  }

  companion object {
    private val serializer: EntityXmliser<JLinkDebugTargetParameters> = EntityXmliser(mapOf(
      "" to arrayOf(
        field("name", JLinkDebugTargetParameters::name),
        field("uniqueID", JLinkDebugTargetParameters::uniqueID)
      ),
      "debugger" to CustomXmlizer.utilityParameters(
        JLinkDebugTargetParameters::debuggerWorkingDir, null, JLinkDebugTargetParameters::debuggerEnvVars,
        JLinkDebugTargetParameters::isDebuggerEnvPassParent,
        DebuggerXmlizer(JLinkDebugTargetParameters::debuggerData),
        field("live-watches-enabled", JLinkDebugTargetParameters::isLiveWatchesEnabled, true)
      ),
      "gdbserver" to arrayOf(
        field("exe", JLinkDebugTargetParameters::gdbServerExecutable),
        field("port", JLinkDebugTargetParameters::gdbServerPort, 2331)
      ),
      "jlink" to arrayOf(
        field("device", JLinkDebugTargetParameters::device, ""),
        field("interface", JLinkDebugTargetParameters::interfaceType, TransportInterface.SWD),
        field("speed", JLinkDebugTargetParameters::speedKHz, "8000")
      ),
      "target" to arrayOf(
        field("reset-before", JLinkDebugTargetParameters::isResetBeforeLoad, false),
        field("reset-after", JLinkDebugTargetParameters::isResetAfterLoad, true),
        field("reset-command", JLinkDebugTargetParameters::resetCommandValue, "monitor reset"),
        field("download-type", JLinkDebugTargetParameters::downloadType, DownloadType.ALWAYS),
        field("warmup-ms", JLinkDebugTargetParameters::warmupMs, 0)
      ),
      "connection" to arrayOf(
        field("extended-remote", JLinkDebugTargetParameters::gdbConnectionExtendedMode, true),
        field("use-custom-script", JLinkDebugTargetParameters::gdbUseConnectionCustomScript, false),
        field("custom-script", JLinkDebugTargetParameters::gdbCustomConnectionScript, "")
      ),
      "console" to arrayOf(
        field("enabled", JLinkDebugTargetParameters::consoleOn, false),
        field("type", JLinkDebugTargetParameters::consoleKind, Console.RTT),
        field("port", JLinkDebugTargetParameters::consolePortValue, 19021),
        field("swo-freq", JLinkDebugTargetParameters::swoFrequencyHz, 0),
        field("swo-mask", JLinkDebugTargetParameters::swoStimulusMask, 1u),
        field("cpu-freq", JLinkDebugTargetParameters::cpuFrequencyHz, 0)
      ),
    ))
  }
}
