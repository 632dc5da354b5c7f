// Stand-in for the absent IDE host: usage statistics of debug targets; events are printed.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

object DebugTargetsCounterUsagesCollector {
  enum class SourceConvertedToGenericType { STM32, JLINK, ESP_IDF }

  @JvmStatic
  fun startDebugger(project: com.intellij.openapi.project.Project?, debuggerData: com.jetbrains.cidr.cpp.execution.remote.DebuggerData,
                    parameters: DebugTargetParameters): ProcessFusData {
    println("[usage] debug.targets debugger.started target=${parameters.groupName} debugger=${debuggerData.kind}")
    return ProcessFusData(parameters.groupName)
  }

  @JvmStatic
  fun stopDebugger(fusData: ProcessFusData) {
    println("[usage] debug.targets debugger.stopped target=${fusData.targetType}")
  }

  @JvmStatic
  fun logConvertToGeneric(source: SourceConvertedToGenericType) {
    println("[usage] debug.targets convert.to.generic source=$source")
  }
}
