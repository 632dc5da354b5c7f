package com.intellij.clion.embedded.execution

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.st.STLinkDebugTargetEditor
import com.intellij.facet.ui.ValidationResult
import java.nio.file.Files
import java.nio.file.InvalidPathException
import java.nio.file.Path
import java.nio.file.Paths

/** A tool location from the settings as a path, or null when blank or not a path. */
private fun toolPath(location: String): Path? =
  location.takeIf { it.isNotBlank() }?.let { try { Paths.get(it.trim()) } catch (_: InvalidPathException) { null } }

/** OK when [location] names an executable file; else what is wrong with it. */
private fun validateExecutable(location: String): ValidationResult {
  val path = toolPath(location) ?: return ValidationResult(EmbeddedBundle.message("validation.location.not.specified"))
  return when {
    !Files.exists(path) -> ValidationResult(EmbeddedBundle.message("validation.file.not.found", path))
    Files.isDirectory(path) || !Files.isExecutable(path) -> ValidationResult(EmbeddedBundle.message("validation.not.executable", path))
    else -> ValidationResult.OK
  }
}

fun validateOpenOCD(location: String): ValidationResult = validateExecutable(location)

fun validateStm32CubeMx(location: String): ValidationResult = validateExecutable(location)

/** OK when [location] is an STM32CubeCLT directory: one holding the ST-LINK gdb server. */
fun validateStm32CubeClt(location: String): ValidationResult {
  val path = toolPath(location) ?: return ValidationResult(EmbeddedBundle.message("validation.location.not.specified"))
  return when {
    !Files.isDirectory(path) -> ValidationResult(EmbeddedBundle.message("validation.directory.not.found", path))
    !Files.exists(path.resolve(STLinkDebugTargetEditor.GDBSERVER_CLT_RELATIVE_PATH)) ->
      ValidationResult(EmbeddedBundle.message("validation.not.cubeclt", STLinkDebugTargetEditor.GDBSERVER_CLT_RELATIVE_PATH))
    else -> ValidationResult.OK
  }
}
