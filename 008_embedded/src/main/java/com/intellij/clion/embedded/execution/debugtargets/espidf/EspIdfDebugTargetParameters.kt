package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetParametersBase
import com.intellij.util.execution.ParametersListUtil
import com.jetbrains.cidr.cpp.execution.gdbserver.DownloadType
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.CustomXmlizer.Companion.field
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetEditorBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters.Console
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetType
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.EntityXmliser
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable
import org.jdom.Element

/**
 * An ESP-IDF debug target: the ESP-IDF tool (`idf.py`) runs OpenOCD as the gdb server for the board on a UART (found
 * by the tool when none is set); optionally the serial monitor starts after the upload.
 */
class EspIdfDebugTargetParameters : DebugTargetParametersBase() {
  var uart: String = ""
  var startMonitorAfterUpload: Boolean = true
  private var consoleOn: Boolean = false
  private var consolePortValue: Int = 4444
  private var resetCommandValue: String = "monitor reset halt"
  private var liveWatchesEnabled: Boolean = true

  override val groupName: String
    get() = EmbeddedBundle.message("esp.idf")

  override var gdbServerExecutable: String = "idf.py" + executableExtension(null)

  /** `idf.py [-p UART] openocd`: the port option only when a UART is set. */
  override val gdbServerParameters: String
    get() = (if (uart.isNotBlank()) "-p ${ParametersListUtil.escape(uart)} " else "") + "openocd"

  /** OpenOCD's gdb port. */
  override fun getGdbRemoteString(): String = "tcp:localhost:3333"

  override fun isConsoleEnabled(): Boolean = consoleOn

  override fun setConsoleEnabled(isConsoleEnabled: Boolean) {
    consoleOn = isConsoleEnabled
  }

  override fun getConsolePort(): Int = consolePortValue

  override fun setConsolePort(consolePort: Int) {
    consolePortValue = consolePort
  }

  override fun getConsoleType(): Console = Console.SEMIHOSTING

  override fun getResetCommand(): String = resetCommandValue

  override fun setResetCommand(s: String) {
    resetCommandValue = s
  }

  override var isLiveWatchesEnabled: Boolean
    get() = liveWatchesEnabled
    set(isLiveWatchesEnabled) {
      liveWatchesEnabled = isLiveWatchesEnabled
    }

  override fun getFusDebugTargetType(): DebugTargetType = DebugTargetType.ESP_IDF

  public override fun clone(name: String, newUniqueID: String): EspIdfDebugTargetParameters =
    jDomClone(this, EspIdfDebugTargetParameters(), newUniqueID, name)

  override fun createEditor(parent: NamedDebugTargetConfigurable, newItem: Boolean): DebugTargetEditorBase<*> =
    EspIdfDebugTargetEditor(parent, this, newItem)

  override fun readExternal(element: Element) {
    serializer.deserialize(element, this)
  }

  override fun writeExternal(parentElement: Element): Element {
    val targetElement = Element("esp-idf-debug-target")
    serializer.serialize(this, targetElement)
    parentElement.addContent(targetElement)
    return targetElement
  }

  /** The gdb that ESP-IDF's build configured, and the gdb commands connecting it to OpenOCD (with reset, and for live watches without). */
  class DebuggerCommandAndScripts(
    val gdbCommandLine: com.intellij.execution.configurations.GeneralCommandLine,
    val connectionScript: List<String>,
    val liveConnectionScript: List<String>
  )

  companion object {
    /**
     * Reads the build's `project_description.json` (its `monitor_toolprefix` names the target's gdb); the connection
     * sources the build's `gdbinit/symbols` and `gdbinit/connect` scripts where ESP-IDF wrote them, else connects to
     * OpenOCD and halts the target itself.
     */
    fun debuggerCommandAndScripts(cmakeProfileInfo: com.jetbrains.cidr.cpp.cmake.workspace.CMakeProfileInfo): DebuggerCommandAndScripts {
      val buildDir = cmakeProfileInfo.generationDir
      val description = java.io.File(buildDir, "project_description.json")
      if (!description.isFile) throw com.intellij.execution.ExecutionException(EmbeddedBundle.message("dialog.message.esp.idf.project.not.built", buildDir))
      val prefix = Regex("\"monitor_toolprefix\"\\s*:\\s*\"([^\"]*)\"").find(description.readText())?.groupValues?.get(1).orEmpty()
      val gdb = com.intellij.execution.configurations.GeneralCommandLine(prefix + "gdb" + executableExtension(cmakeProfileInfo.environment))
        .withWorkDirectory(buildDir.path)
      val gdbinit = java.io.File(buildDir, "gdbinit")
      val scripts = listOf("symbols", "connect").map { java.io.File(gdbinit, it) }
      val connection = if (scripts.all { it.isFile }) scripts.map { "source " + it.path }
                       else listOf("target extended-remote :3333", "monitor reset halt", "maintenance flush register-cache")
      return DebuggerCommandAndScripts(gdb, connection, listOf("target extended-remote :3333"))
    }

    private val serializer: EntityXmliser<EspIdfDebugTargetParameters> = EntityXmliser(mapOf(
      "" to arrayOf(
        field("name", EspIdfDebugTargetParameters::name),
        field("uniqueID", EspIdfDebugTargetParameters::uniqueID)
      ),
      "connection" to arrayOf(
        field("uart", EspIdfDebugTargetParameters::uart, ""),
        field("extended-remote", EspIdfDebugTargetParameters::gdbConnectionExtendedMode, true),
        field("warmup-ms", EspIdfDebugTargetParameters::warmupMs, 0)
      ),
      "device" to arrayOf(
        field("reset-command", EspIdfDebugTargetParameters::resetCommandValue, "monitor reset halt"),
        field("reset-before", EspIdfDebugTargetParameters::isResetBeforeLoad, false),
        field("reset-after", EspIdfDebugTargetParameters::isResetAfterLoad, true),
        field("download-type", EspIdfDebugTargetParameters::downloadType, DownloadType.ALWAYS)
      ),
      "console" to arrayOf(
        field("start-monitor", EspIdfDebugTargetParameters::startMonitorAfterUpload, true),
        field("enabled", EspIdfDebugTargetParameters::consoleOn, false),
        field("port", EspIdfDebugTargetParameters::consolePortValue, 4444),
        field("live-watches-enabled", EspIdfDebugTargetParameters::isLiveWatchesEnabled, true)
      ),
    ))
  }
}
