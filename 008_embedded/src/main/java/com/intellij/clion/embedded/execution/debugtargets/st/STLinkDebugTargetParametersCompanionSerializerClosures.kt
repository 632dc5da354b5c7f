package com.intellij.clion.embedded.execution.debugtargets.st

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Unbound reference to STLinkDebugTargetParameters.name, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "name", "getName()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).name

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).name = value as String
  }
}

// Unbound reference to STLinkDebugTargetParameters.uniqueID, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure2 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "uniqueID", "getUniqueID()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).uniqueID

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).uniqueID = value as String
  }
}

// Unbound reference to STLinkDebugTargetParameters.debuggerWorkingDir, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure3 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "debuggerWorkingDir", "getDebuggerWorkingDir()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).debuggerWorkingDir

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).debuggerWorkingDir = value as String
  }
}

// Unbound reference to STLinkDebugTargetParameters.debuggerEnvVars, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure4 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "debuggerEnvVars", "getDebuggerEnvVars()Ljava/util/Map;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).debuggerEnvVars

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).debuggerEnvVars = value as Map<String, String>
  }
}

// Unbound reference to STLinkDebugTargetParameters.isDebuggerEnvPassParent, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure5 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "isDebuggerEnvPassParent", "isDebuggerEnvPassParent()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).isDebuggerEnvPassParent

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).isDebuggerEnvPassParent = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.debuggerData, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure6 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "debuggerData", "getDebuggerData()Lcom/jetbrains/cidr/cpp/execution/remote/DebuggerData;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).debuggerData

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).debuggerData = value as com.jetbrains.cidr.cpp.execution.remote.DebuggerData
  }
}

// Unbound reference to STLinkDebugTargetParameters.isLiveWatchesEnabled, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure7 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "isLiveWatchesEnabled", "isLiveWatchesEnabled()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).isLiveWatchesEnabled

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).isLiveWatchesEnabled = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.gdbServerExecutable, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure8 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "gdbServerExecutable", "getGdbServerExecutable()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).gdbServerExecutable

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).gdbServerExecutable = value as String
  }
}

// Unbound reference to STLinkDebugTargetParameters.stm32CubeProgrammerPath, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure9 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "stm32CubeProgrammerPath", "getStm32CubeProgrammerPath()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).stm32CubeProgrammerPath

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).stm32CubeProgrammerPath = value as String
  }
}

// Unbound reference to STLinkDebugTargetParameters.stLinkFrequencyKHz, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure10 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "stLinkFrequencyKHz", "getStLinkFrequencyKHz()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).stLinkFrequencyKHz

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).stLinkFrequencyKHz = value as String
  }
}

// Unbound reference to STLinkDebugTargetParameters.shared, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure11 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "shared", "getShared()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).shared

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).shared = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.apID, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure12 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "apID", "getApID()I", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).apID

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).apID = value as Int
  }
}

// Unbound reference to STLinkDebugTargetParameters.interfaceType, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure13 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "interfaceType", "getInterfaceType()Lcom/intellij/clion/embedded/execution/wizard/GdbWizardOptions\$Companion\$TransportInterface;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).interfaceType

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).interfaceType = value as com.intellij.clion.embedded.execution.wizard.GdbWizardOptions.Companion.TransportInterface
  }
}

// Unbound reference to STLinkDebugTargetParameters.resetStrategy, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure14 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "resetStrategy", "getResetStrategy()Lcom/intellij/clion/embedded/execution/debugtargets/st/STResetStrategy;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).resetStrategy

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).resetStrategy = value as STResetStrategy
  }
}

// Unbound reference to STLinkDebugTargetParameters.connectUnderReset, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure15 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "connectUnderReset", "getConnectUnderReset()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).connectUnderReset

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).connectUnderReset = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.isResetBeforeLoad, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure16 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "isResetBeforeLoad", "isResetBeforeLoad()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).isResetBeforeLoad

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).isResetBeforeLoad = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.isResetAfterLoad, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure17 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "isResetAfterLoad", "isResetAfterLoad()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).isResetAfterLoad

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).isResetAfterLoad = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.verify, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure18 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "verify", "getVerify()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).verify

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).verify = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.downloadType, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure19 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "downloadType", "getDownloadType()Lcom/jetbrains/cidr/cpp/execution/gdbserver/DownloadType;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).downloadType

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).downloadType = value as com.jetbrains.cidr.cpp.execution.gdbserver.DownloadType
  }
}

// Unbound reference to STLinkDebugTargetParameters.halt, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure20 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "halt", "getHalt()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).halt

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).halt = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.gdbConnectionExtendedMode, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure21 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "gdbConnectionExtendedMode", "getGdbConnectionExtendedMode()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).gdbConnectionExtendedMode

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).gdbConnectionExtendedMode = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.gdbUseConnectionCustomScript, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure22 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "gdbUseConnectionCustomScript", "getGdbUseConnectionCustomScript()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).gdbUseConnectionCustomScript

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).gdbUseConnectionCustomScript = value as Boolean
  }
}

// Unbound reference to STLinkDebugTargetParameters.gdbServerPort, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure23 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "gdbServerPort", "getGdbServerPort()I", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).gdbServerPort

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).gdbServerPort = value as Int
  }
}

// Unbound reference to STLinkDebugTargetParameters.gdbCustomConnectionScript, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure24 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "gdbCustomConnectionScript", "getGdbCustomConnectionScript()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).gdbCustomConnectionScript

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).gdbCustomConnectionScript = value as String
  }
}

// Unbound reference to STLinkDebugTargetParameters.warmupMs, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure25 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "warmupMs", "getWarmupMs()I", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).warmupMs

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).warmupMs = value as Int
  }
}

// Unbound reference to STLinkDebugTargetParameters.consoleEnabled, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure26 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "consoleEnabled", "isConsoleEnabled()Z", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).isConsoleEnabled()

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).setConsoleEnabled(value as Boolean)
  }
}

// Unbound reference to STLinkDebugTargetParameters.cpuClockHz, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure27 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "cpuClockHz", "getCpuClockHz()I", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).cpuClockHz

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).cpuClockHz = value as Int
  }
}

// Unbound reference to STLinkDebugTargetParameters.swoClockDiv, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure28 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "swoClockDiv", "getSwoClockDiv()I", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).swoClockDiv

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).swoClockDiv = value as Int
  }
}

// Unbound reference to STLinkDebugTargetParameters.consolePort, stored by the serializer
internal object STLinkDebugTargetParametersCompanionSerializerClosure29 : MutablePropertyReference1Impl(
  STLinkDebugTargetParameters::class.java, "consolePort", "getConsolePort()I", 0
) {
  override fun get(receiver: Any?): Any? = (receiver as STLinkDebugTargetParameters).getConsolePort()

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as STLinkDebugTargetParameters).setConsolePort(value as Int)
  }
}
