/*
 * Holds the settings for an ST-LINK GDB server debug target and turns them into the server's
 * command line, the GDB remote address and the reset command. gdbServerParameters assembles a
 * switch only for each option that is set, and the exit-code methods map a server exit status to a
 * localized message and an optional hint. Persistence goes through one companion serializer that
 * binds XML element groups to properties: writeExternal nests the data in its own element, and
 * readExternal reads such an element back. The target can also be cloned, edited through its own
 * editor, or converted into a generic target.
 */
package com.intellij.clion.embedded.execution.debugtargets.st

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.EmbeddedBundle.message
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetParametersBase
import com.intellij.clion.embedded.execution.debugtargets.generic.GenericDebugTargetParameters
import com.intellij.clion.embedded.execution.wizard.GdbWizardOptions.Companion.TransportInterface
import com.intellij.execution.Executor
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.diagnostic.thisLogger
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
 * Implementing ExportableToGenericDebugTarget lets these settings be turned into a
 * GenericDebugTargetParameters copy.
 */
class STLinkDebugTargetParameters : DebugTargetParametersBase(),
  ExportableToGenericDebugTarget {

  /**
   * The server listens for GDB on this port; it feeds both the -p switch and getGdbRemoteString,
   * so the two stay in step.
   */
  var gdbServerPort: Int = 61234
  /**
   * Private, exposed only through the overridden isConsoleEnabled and setConsoleEnabled; while
   * false, swoSwitches is empty and the console port is never passed.
   */
  private var consoleEnabled = false
  /**
   * Sent as -z, and only while the console is enabled.
   */
  private var consolePort = 61235
  /**
   * Sent as -a inside the SWO switches; a value of 0 drops the switch.
   */
  var cpuClockHz = 32000000
  /**
   * Sent as -b inside the SWO switches; a value of 0 drops the switch.
   */
  var swoClockDiv = 16
  /**
   * Escaped before it is placed after -cp, so a path with spaces stays one argument.
   */
  var stm32CubeProgrammerPath: String = ""
  /**
   * SWD adds -d to the server command line and JTAG adds nothing; the value is also named in the
   * unknown-MCU hint.
   */
  var interfaceType: TransportInterface = TransportInterface.SWD
  /**
   * Kept as a string because the literal AUTO is allowed; AUTO leaves out --frequency entirely.
   */
  var stLinkFrequencyKHz: String = "8000"
  /**
   * Chooses the monitor command returned by getResetCommand, which is the only way to change the
   * reset command.
   */
  var resetStrategy: STResetStrategy = STResetStrategy.SOFTWARE
  /**
   * Each of these flags adds one switch only when true: --initialize-reset, -s, --shared and
   * --halt.
   */
  var connectUnderReset: Boolean = false
  var verify: Boolean = false
  var shared: Boolean = false
  var halt: Boolean = true
  /**
   * Always emitted as --apid, even when 0.
   */
  var apID: Int = 0

  /**
   * Backing store for the overridden isLiveWatchesEnabled property.
   */
  private var liveWatchesEnabled: Boolean = true

  override val groupName: String
    get() = EmbeddedBundle.message("stlink.groupname")

  /**
   * Example: console on, port 61235, cpuClockHz 32000000, swoClockDiv 16 gives "-z 61235 -a
   * 32000000 -b 16"; with cpuClockHz 0 it gives "-z 61235 -b 16".
   */
  private val swoSwitches: String
    get() = if (!isConsoleEnabled()) "" else "-z $consolePort" +
      (if (cpuClockHz != 0) " -a $cpuClockHz" else "") +
      (if (swoClockDiv != 0) " -b $swoClockDiv" else "")

  /**
   * Each slot is a full switch or an empty string, and blank slots are filtered out before
   * joining, so no double spaces appear. Example: port 61234, extended mode off, console off, path
   * /opt/cp, halt on, shared off, apID 0, SWD, frequency "8000", the rest off gives "-p 61234 -cp
   * /opt/cp --halt --apid 0 -d --frequency 8000".
   */
  override val gdbServerParameters: String get() =
    arrayOf(
      "-p $gdbServerPort",
      if (gdbConnectionExtendedMode) "-e" else "",
      swoSwitches,
      "-cp ${ParametersListUtil.escape(stm32CubeProgrammerPath)}",
      if (halt) "--halt" else "",
      if (shared) "--shared" else "",
      "--apid $apID",
      if (interfaceType == TransportInterface.SWD) "-d" else "",
      if (stLinkFrequencyKHz != "AUTO") "--frequency $stLinkFrequencyKHz" else "",
      if (connectUnderReset) "--initialize-reset" else "",
      if (verify) "-s" else ""
    )
      .filter { it.isNotBlank() }
      .joinToString(" ")

  /**
   * Points GDB at gdbServerPort on localhost, matching the -p switch.
   */
  override fun getGdbRemoteString(): String = "tcp:localhost:$gdbServerPort"

  override fun isConsoleEnabled(): Boolean = consoleEnabled

  override fun setConsoleEnabled(isConsoleEnabled: Boolean) {
    consoleEnabled = isConsoleEnabled
  }

  override fun getConsolePort(): Int = consolePort

  override fun setConsolePort(consolePort: Int) {
    this.consolePort = consolePort
  }

  /**
   * The when is exhaustive over the enum, so a new strategy will not compile until it is given a
   * command here.
   */
  override fun getResetCommand(): String {
    return when (resetStrategy) {
      STResetStrategy.HARDWARE -> "monitor reset hardware"
      STResetStrategy.CORE -> "monitor reset core"
      STResetStrategy.SOFTWARE -> "monitor reset"
    }
  }

  /**
   * Throws on every call, because the command is always derived from resetStrategy.
   */
  override fun setResetCommand(s: String) {
    throw UnsupportedOperationException("Cannot set ST-LINK reset command directly, please use reset strategy instead.")
  }

  override var isLiveWatchesEnabled: Boolean
    get() = liveWatchesEnabled
    set(isLiveWatchesEnabled) {
      liveWatchesEnabled = isLiveWatchesEnabled
    }

  /**
   * Known failures each map to their own message key, and the chosen text is then passed through
   * the let below into debug.server.terminated.
   */
  override fun getProcessTerminatedMessage(exitCode: Int): String {
    return when (STLinkGdbServerExitCode.fromCode(exitCode)) {
      // fromCode gives null for codes outside the enum; these are logged and fall back to the base
      // message.
      null -> {
        thisLogger().warn("Unknown exit code $exitCode, use default message")
        // The return leaves the function directly, skipping the debug.server.terminated wrapping;
        // the success branch below does the same.
        return super.getProcessTerminatedMessage(exitCode)
      }
      STLinkGdbServerExitCode.TARGET_SUCCESS -> return super.getProcessTerminatedMessage(exitCode)
      STLinkGdbServerExitCode.TARGET_CONNECT_ERR -> message("stlink.exitcode.1.message")
      STLinkGdbServerExitCode.TARGET_DLL_ERR -> message("stlink.exitcode.2.message")
      STLinkGdbServerExitCode.TARGET_USB_COMM_ERR -> message("stlink.exitcode.3.message")
      STLinkGdbServerExitCode.TARGET_NO_DEVICE -> message("stlink.exitcode.4.message")
      STLinkGdbServerExitCode.TARGET_UNKNOWN_MCU_TARGET -> message("stlink.exitcode.5.message")
      STLinkGdbServerExitCode.TARGET_FIRMWARE_OLD -> message("stlink.exitcode.6.message")
      STLinkGdbServerExitCode.TARGET_RESET_ERR -> message("stlink.exitcode.7.message")
      STLinkGdbServerExitCode.TARGET_HELD_UNDER_RESET -> message("stlink.exitcode.8.message")
      STLinkGdbServerExitCode.TARGET_NOT_HALTED -> message("stlink.exitcode.9.message")
      STLinkGdbServerExitCode.TARGET_CMD_ERR -> message("stlink.exitcode.10.message")
      STLinkGdbServerExitCode.TARGET_APP_RESET_ERR -> message("stlink.exitcode.11.message")
      STLinkGdbServerExitCode.TARGET_VERSION_ERR -> message("stlink.exitcode.12.message")
      STLinkGdbServerExitCode.TARGET_GET_STATUS_ERR -> message("stlink.exitcode.13.message")
      STLinkGdbServerExitCode.TARGET_FORCE_HALT_ERR -> message("stlink.exitcode.14.message")
      STLinkGdbServerExitCode.TARGET_STLINK_SELECT_REQ -> message("stlink.exitcode.16.message")
      STLinkGdbServerExitCode.TARGET_STLINK_SERIAL_NOT_FOUND -> message("stlink.exitcode.17.message")
      STLinkGdbServerExitCode.TARGET_DEVICE_UNKNOWN_VENDOR -> message("stlink.exitcode.18.message")
      STLinkGdbServerExitCode.TARGET_UNKNOWN_ERR -> message("stlink.exitcode.255.message")
    }
    .let { message("debug.server.terminated", it) }
  }

  /**
   * Flips the transport so the unknown-MCU hint can name both the current interface and the other
   * one.
   */
  private fun TransportInterface.other(): TransportInterface {
    return when (this) {
      TransportInterface.JTAG -> TransportInterface.SWD
      TransportInterface.SWD -> TransportInterface.JTAG
    }
  }

  /**
   * Only some failures carry a hint; success, unknown codes (null) and every code not listed here
   * return null.
   */
  override fun getProcessTerminatedHint(exitCode: Int): String? {
    return when (STLinkGdbServerExitCode.fromCode(exitCode)) {
      STLinkGdbServerExitCode.TARGET_CONNECT_ERR -> message("stlink.exitcode.1.hint")
      STLinkGdbServerExitCode.TARGET_DLL_ERR -> message("stlink.exitcode.2.hint")
      STLinkGdbServerExitCode.TARGET_NO_DEVICE -> message("stlink.exitcode.4.hint")
      // Example: with interfaceType SWD, the arguments are "SWD" and "JTAG".
      STLinkGdbServerExitCode.TARGET_UNKNOWN_MCU_TARGET -> message("stlink.exitcode.5.hint", interfaceType.name, interfaceType.other().name)
      STLinkGdbServerExitCode.TARGET_FIRMWARE_OLD -> message("stlink.exitcode.6.hint")
      STLinkGdbServerExitCode.TARGET_HELD_UNDER_RESET -> message("stlink.exitcode.8.hint")
      STLinkGdbServerExitCode.TARGET_STLINK_SELECT_REQ -> message("stlink.exitcode.16.hint")
      STLinkGdbServerExitCode.TARGET_STLINK_SERIAL_NOT_FOUND -> message("stlink.exitcode.17.hint")
      else -> null
    }
  }

  /**
   * Delegates to jDomClone with a fresh instance, the new unique ID and the new name, and returns
   * the result typed as this class.
   */
  public override fun clone(name: String, newUniqueID: String): STLinkDebugTargetParameters {
    return jDomClone(this, STLinkDebugTargetParameters(), newUniqueID, name)
  }

  /**
   * newItem is passed to STLinkDebugTargetEditor unchanged.
   */
  override fun createEditor(parent: NamedDebugTargetConfigurable, newItem: Boolean): DebugTargetEditorBase<*> {
    return STLinkDebugTargetEditor(parent, this, newItem)
  }

  /**
   * Compares the executor id with the Run and Debug tool window ids; any other executor gets no
   * tooltip text.
   */
  override fun getStartActionText(executor: Executor, configuration: RunConfiguration): String? {
    return when (executor.id) {
      ToolWindowId.RUN -> message("run.tooltip.stlink", configuration.name, this.name)
      ToolWindowId.DEBUG -> message("debug.tooltip.stlink", configuration.name, this.name)
      else -> null
    }
  }

  /**
   * SWO is reported as the console kind, matching the -z switch built from the console settings.
   */
  override fun getConsoleType(): Console {
    return Console.SWO
  }

  /**
   * Reported as the STM32 target type.
   */
  override fun getFusDebugTargetType(): DebugTargetType {
    return DebugTargetType.STM32
  }

  /**
   * The element goes straight to the serializer, so it must be the target element that
   * writeExternal creates, not the parent that element was added to.
   */
  override fun readExternal(element: Element) {
    serializer.deserialize(element, this)
  }

  /**
   * Writes the data into a new stlink-debug-target child, adds it to parentElement, and returns
   * the child.
   */
  override fun writeExternal(parentElement: Element): Element {
    val targetElement = Element("stlink-debug-target")
    serializer.serialize(this, targetElement)
    parentElement.addContent(targetElement)
    return targetElement
  }

  /**
   * Builds the copy with cloneToGeneric, logs the conversion with STM32 as its source, and then
   * returns the copy.
   */
  override fun exportToGenericDebugTargetParameters(project: Project): DebugTargetParameters {
    val result = GenericDebugTargetParameters.cloneToGeneric(this)
    DebugTargetsCounterUsagesCollector.logConvertToGeneric(SourceConvertedToGenericType.STM32)
    return result
  }

  /**
   * Every instance shares one serializer; readExternal and writeExternal pass the target in
   * explicitly, and each field entry may carry a default used for its XML value.
   */
  companion object {
    // Persisted XML layout: element name mapped to the property bindings stored under it
    private val serializer: EntityXmliser<STLinkDebugTargetParameters> = EntityXmliser(mapOf(
      "" to arrayOf(
        field("name", STLinkDebugTargetParametersCompanionSerializerClosure),
        field("uniqueID", STLinkDebugTargetParametersCompanionSerializerClosure2)
      ),
      "debugger" to CustomXmlizer.utilityParameters(
        STLinkDebugTargetParametersCompanionSerializerClosure3, null, STLinkDebugTargetParametersCompanionSerializerClosure4, STLinkDebugTargetParametersCompanionSerializerClosure5,
        DebuggerXmlizer(STLinkDebugTargetParametersCompanionSerializerClosure6),
        field("live-watches-enabled", STLinkDebugTargetParametersCompanionSerializerClosure7, true)
      ),
      "gdbserver" to arrayOf(
        field("exe", STLinkDebugTargetParametersCompanionSerializerClosure8),
        field("programmer", STLinkDebugTargetParametersCompanionSerializerClosure9)
      ),
      "st-link" to arrayOf(
        field("frequency", STLinkDebugTargetParametersCompanionSerializerClosure10, "8000"),
        field("shared", STLinkDebugTargetParametersCompanionSerializerClosure11, false),
        field("ap-id", STLinkDebugTargetParametersCompanionSerializerClosure12, 0)
      ),
      "device" to arrayOf(
        field("interface", STLinkDebugTargetParametersCompanionSerializerClosure13, TransportInterface.JTAG),
        field("reset-strategy", STLinkDebugTargetParametersCompanionSerializerClosure14, STResetStrategy.SOFTWARE),
        field("connect-under-reset", STLinkDebugTargetParametersCompanionSerializerClosure15, false),
        field("reset-before", STLinkDebugTargetParametersCompanionSerializerClosure16, false),
        field("reset-after", STLinkDebugTargetParametersCompanionSerializerClosure17, true),
        field("verify", STLinkDebugTargetParametersCompanionSerializerClosure18, false),
        field("download-type", STLinkDebugTargetParametersCompanionSerializerClosure19, DownloadType.ALWAYS),
        field("halt", STLinkDebugTargetParametersCompanionSerializerClosure20, true)
      ),
      "connection" to arrayOf(
        field("extended-remote", STLinkDebugTargetParametersCompanionSerializerClosure21, true),
        field("use-custom-script", STLinkDebugTargetParametersCompanionSerializerClosure22, false),
        field("port", STLinkDebugTargetParametersCompanionSerializerClosure23, -1),
        field("custom-script", STLinkDebugTargetParametersCompanionSerializerClosure24, ""),
        field("warmup-ms", STLinkDebugTargetParametersCompanionSerializerClosure25, 0)
      ),
      "swo" to arrayOf(
        field("enabled", STLinkDebugTargetParametersCompanionSerializerClosure26, true),
        field("cpu-freq", STLinkDebugTargetParametersCompanionSerializerClosure27, 32000000),
        field("clock-div", STLinkDebugTargetParametersCompanionSerializerClosure28, 16),
        field("port", STLinkDebugTargetParametersCompanionSerializerClosure29, -1)
      ),
    ))
  }
}
