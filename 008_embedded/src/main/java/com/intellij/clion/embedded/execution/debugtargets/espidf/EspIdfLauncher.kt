package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.util.system.OS
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment

private const val ESP_IDF_TERMINAL_EXIT_CHAR = 29

/**
 * When the environment or host machine is null, the current OS decides; for example, on Windows
 * this gives ".exe".
 */
fun executableExtension(environment: CPPEnvironment?): String = if (environment?.hostMachine?.os ?: OS.CURRENT == OS.Windows) ".exe" else ""

/**
 * Starts a debug session on an ESP-IDF target: the ESP-IDF tool runs OpenOCD as the gdb server and, after the
 * upload, the serial monitor (both through [configIdfProcess]).
 */
class EspIdfLauncher(
  state: com.jetbrains.cidr.execution.CidrCommandLineState,
  environment: com.intellij.execution.runners.ExecutionEnvironment,
  override val debugTargetParameters: EspIdfDebugTargetParameters
) : com.intellij.clion.embedded.execution.debugtargets.DebugTargetLauncher(state, environment, debugTargetParameters) {
  /** `idf.py [-p UART] COMMAND` in the project's directory, and the builder of the console it runs in. */
  fun configIdfProcess(command: String): Pair<com.intellij.execution.configurations.GeneralCommandLine, com.intellij.execution.filters.TextConsoleBuilder> {
    val parameters = (if (debugTargetParameters.uart.isNotBlank()) listOf("-p", debugTargetParameters.uart) else emptyList()) + command
    val commandLine = com.intellij.execution.configurations.GeneralCommandLine(debugTargetParameters.gdbServerExecutable)
      .withParameters(parameters)
      .withWorkDirectory(project.basePath)
    return commandLine to com.jetbrains.cidr.execution.CidrConsoleBuilder(project, null, null, true)
  }
}
