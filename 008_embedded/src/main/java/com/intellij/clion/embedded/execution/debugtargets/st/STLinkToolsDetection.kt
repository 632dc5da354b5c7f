package com.intellij.clion.embedded.execution.debugtargets.st

import com.intellij.execution.configurations.PathEnvironmentVariableUtil
import com.intellij.openapi.application.EDT
import com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.file.Files
import java.nio.file.Path

/** The ST-LINK initial speeds offered, in kHz; AUTO lets the server choose (no --frequency switch). */
internal val STLINK_SPEEDS: List<String> =
  listOf("AUTO", "24000", "8000", "4000", "3300", "1800", "1000", "950", "480", "240", "200", "125", "100", "50", "25", "15", "5")

/**
 * The ST-LINK gdb server: inside the STM32CubeCLT set in the Embedded Development settings, else on PATH.
 */
internal fun findSTLinkGdbServerExecutable(): Path? =
  STLinkDebugTargetEditor.getCTLFromSettings()?.resolve(STLinkDebugTargetEditor.GDBSERVER_CLT_RELATIVE_PATH)?.takeIf { Files.isExecutable(it) }
  ?: PathEnvironmentVariableUtil.findInPath(STLinkDebugTargetEditor.GDBSERVER_EXECUTABLE)?.toPath()

/**
 * The STM32CubeProgrammer bin directory: inside the STM32CubeCLT set in the settings, else the directory of the
 * programmer executable on PATH.
 */
internal fun findSTM32CubeProgrammerBin(): Path? =
  STLinkDebugTargetEditor.getCTLFromSettings()?.resolve(STLinkDebugTargetEditor.PROGRAMMER_CLT_RELATIVE_PATH)?.takeIf { Files.isDirectory(it) }
  ?: PathEnvironmentVariableUtil.findInPath(STLinkDebugTargetEditor.PROGRAMMER_EXECUTABLE)?.toPath()?.parent

/** Fills the empty server field with the detected server; a field filled meanwhile is left alone. */
internal suspend fun checkInitialServerPath(field: TextFieldWithHistoryWithBrowseButton) {
  val detected = STLinkDebugTargetEditor.detectSTLinkGDBServerExecutable() ?: return
  withContext(Dispatchers.EDT) {
    if (field.text.isEmpty()) field.text = detected.toString()
  }
}

/** Fills the empty programmer field with the detected bin directory; a field filled meanwhile is left alone. */
internal suspend fun checkInitialProgrammerPath(field: TextFieldWithHistoryWithBrowseButton) {
  val detected = STLinkDebugTargetEditor.detectSTM32CubeProgrammerBin() ?: return
  withContext(Dispatchers.EDT) {
    if (field.text.isEmpty()) field.text = detected.toString()
  }
}
