package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.util.system.OS
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment

private const val ESP_IDF_TERMINAL_EXIT_CHAR = 29

/**
 * When the environment or host machine is null, the current OS decides; for example, on Windows
 * this gives ".exe".
 */
fun executableExtension(environment: CPPEnvironment?): String = if (environment?.hostMachine?.os ?: OS.CURRENT == OS.Windows) ".exe" else ""
