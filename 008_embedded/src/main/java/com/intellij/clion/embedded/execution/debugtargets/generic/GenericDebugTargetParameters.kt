package com.intellij.clion.embedded.execution.debugtargets.generic

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetParametersBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.CustomXmlizer
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.CustomXmlizer.Companion.field
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetEditorBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebuggerXmlizer
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.EntityXmliser
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable
import org.jdom.Element

/**
 * A debug target spelled out by hand: the gdb server's command line, the remote string gdb connects to and the
 * reset command are stored as typed.
 */
class GenericDebugTargetParameters : DebugTargetParametersBase() {
  override var gdbServerParameters: String = ""
  var gdbRemoteArgs: String = "tcp:localhost:3333"
  private var resetCommandText: String = "monitor reset"
  override var isLiveWatchesEnabled: Boolean = false

  override val groupName: String
    get() = EmbeddedBundle.message("generic.groupname")

  override fun getGdbRemoteString(): String = gdbRemoteArgs

  override fun getResetCommand(): String = resetCommandText

  override fun setResetCommand(s: String) {
    resetCommandText = s
  }

  public override fun clone(name: String, newUniqueID: String): GenericDebugTargetParameters =
    jDomClone(this, GenericDebugTargetParameters(), newUniqueID, name)

  override fun createEditor(parent: NamedDebugTargetConfigurable, newItem: Boolean): DebugTargetEditorBase<*> =
    GenericDebugTargetEditor(parent, this, newItem)

  override fun readExternal(element: Element) {
    serializer.deserialize(element, this)
  }

  override fun writeExternal(parentElement: Element): Element {
    val targetElement = Element("generic-debug-target")
    serializer.serialize(this, targetElement)
    parentElement.addContent(targetElement)
    return targetElement
  }

  companion object {
    /**
     * A generic target doing what [source] does: its gdb server executable and the arguments it computes, the
     * remote string, reset command and the shared gdb server, debugger and download settings.
     */
    @JvmStatic
    fun cloneToGeneric(source: DebugTargetParametersBase): GenericDebugTargetParameters =
      GenericDebugTargetParameters().also {
        it.name = source.name
        it.uniqueID = source.uniqueID
        it.gdbServerExecutable = source.gdbServerExecutable
        it.gdbServerParameters = source.gdbServerParameters
        it.gdbServerWorkingDirectory = source.gdbServerWorkingDirectory
        it.gdbServerEnvironmentFile = source.gdbServerEnvironmentFile
        it.gdbServerEnvVariables = source.gdbServerEnvVariables
        it.isGdbServerEnvPassParent = source.isGdbServerEnvPassParent
        it.gdbConnectionExtendedMode = source.gdbConnectionExtendedMode
        it.gdbUseConnectionCustomScript = source.gdbUseConnectionCustomScript
        it.gdbCustomConnectionScript = source.gdbCustomConnectionScript
        it.debuggerEnvVars = source.debuggerEnvVars
        it.isDebuggerEnvPassParent = source.isDebuggerEnvPassParent
        it.debuggerWorkingDir = source.debuggerWorkingDir
        it.debuggerData = source.debuggerData
        it.isResetBeforeLoad = source.isResetBeforeLoad
        it.isResetAfterLoad = source.isResetAfterLoad
        it.downloadType = source.downloadType
        it.warmupMs = source.warmupMs
        it.gdbRemoteArgs = source.getGdbRemoteString()
        it.setResetCommand(source.getResetCommand())
        it.isLiveWatchesEnabled = source.isLiveWatchesEnabled
      }

    private val serializer: EntityXmliser<GenericDebugTargetParameters> = EntityXmliser(mapOf(
      "" to arrayOf(
        field("name", GenericDebugTargetParameters::name),
        field("uniqueID", GenericDebugTargetParameters::uniqueID)
      ),
      "debugger" to CustomXmlizer.utilityParameters(
        GenericDebugTargetParameters::debuggerWorkingDir, null, GenericDebugTargetParameters::debuggerEnvVars,
        GenericDebugTargetParameters::isDebuggerEnvPassParent,
        DebuggerXmlizer(GenericDebugTargetParameters::debuggerData),
        field("live-watches-enabled", GenericDebugTargetParameters::isLiveWatchesEnabled, false)
      ),
      "gdbserver" to CustomXmlizer.utilityParameters(
        GenericDebugTargetParameters::gdbServerWorkingDirectory, GenericDebugTargetParameters::gdbServerEnvironmentFile,
        GenericDebugTargetParameters::gdbServerEnvVariables, GenericDebugTargetParameters::isGdbServerEnvPassParent,
        field("exe", GenericDebugTargetParameters::gdbServerExecutable, ""),
        field("args", GenericDebugTargetParameters::gdbServerParameters, "")
      ),
      "device" to arrayOf(
        field("reset-command", GenericDebugTargetParameters::resetCommandText, "monitor reset"),
        field("reset-before", GenericDebugTargetParameters::isResetBeforeLoad, false),
        field("reset-after", GenericDebugTargetParameters::isResetAfterLoad, true),
        field("download-type", GenericDebugTargetParameters::downloadType, com.jetbrains.cidr.cpp.execution.gdbserver.DownloadType.ALWAYS)
      ),
      "connection" to arrayOf(
        field("remote-args", GenericDebugTargetParameters::gdbRemoteArgs, "tcp:localhost:3333"),
        field("extended-remote", GenericDebugTargetParameters::gdbConnectionExtendedMode, true),
        field("use-custom-script", GenericDebugTargetParameters::gdbUseConnectionCustomScript, false),
        field("custom-script", GenericDebugTargetParameters::gdbCustomConnectionScript, ""),
        field("warmup-ms", GenericDebugTargetParameters::warmupMs, 0)
      )
    ))
  }
}
