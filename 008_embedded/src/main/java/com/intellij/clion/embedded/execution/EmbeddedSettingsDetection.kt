/*
 * Finds where OpenOCD, STM32CubeMX and STM32CubeCLT are installed on this machine. Per-OS default
 * paths are computed once when the file loads. The suspend detect functions run their file and
 * PATH checks on the IO dispatcher. OpenOCD falls back to its default path when PATH has no match,
 * while CubeMX and CubeCLT return null when nothing is found.
 */
package com.intellij.clion.embedded.execution

import com.intellij.clion.embedded.execution.debugtargets.st.STLinkDebugTargetEditor
import com.intellij.execution.configurations.PathEnvironmentVariableUtil
import com.intellij.openapi.util.SystemInfo
import com.intellij.util.EnvironmentUtil
import com.intellij.util.SystemProperties
import com.intellij.util.system.OS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Contract
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.Locale
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

@JvmField
val DEFAULT_OPENOCD_LOCATION: Path = when (OS.CURRENT) {
  OS.Windows -> Paths.get(SystemProperties.getUserHome())
  OS.macOS -> Paths.get(SystemProperties.getUserHome())
  else -> Paths.get("/usr/bin/openocd")
}

@JvmField
val DEFAULT_STM32CUBEMX_LOCATION: Path = when (OS.CURRENT) {
  OS.Windows -> Paths.get(SystemProperties.getUserHome()).resolve("AppData\\Local\\Programs\\STM32CubeMX\\STM32CubeMX.exe")
  OS.macOS -> Paths.get("/Applications/STMicroelectronics/STM32CubeMX.app/Contents/Resources/STM32CubeMX")
  else -> Paths.get(SystemProperties.getUserHome()).resolve("STM32CubeMX/STM32CubeMX")
}

@JvmField
val STM32CUBECLT_BASE_LOCATION: Path = when (OS.CURRENT) {
  OS.Windows -> Paths.get("C:\\ST")
  OS.macOS -> Paths.get("/opt/ST")
  else -> Paths.get("/opt/st")
}

val STM32CUBECLT_BASE_LINUX_ALTERNATIVE: Path = Paths.get(SystemProperties.getUserHome(), "st")

/**
 * Uses the IDE's tool detection functionality to find tools available in PATH.
 * If no such tool is available, `defaultPath` is returned.
 */
@Contract("_, !null -> !null")
private fun findExecutableInPath(name: String, defaultPath: String?): String? {
  // On Windows a separate lookup is used, and it is given the fallback directly.
  if (SystemInfo.isWindows) {
    return PathEnvironmentVariableUtil.findExecutableInWindowsPath(name, defaultPath)
  }
  return PathEnvironmentVariableUtil.findInPath(name)?.absolutePath ?: defaultPath
}

suspend fun detectOpenOCD(): Path = withContext(Dispatchers.IO) {
  // The !! relies on the contract above, because the fallback passed here is non-null.
  findExecutableInPath("openocd", DEFAULT_OPENOCD_LOCATION.toString())!!
    .let { Paths.get(it) }
}

suspend fun detectSTM32CubeMX(): Path? = withContext(Dispatchers.IO) {
  // A candidate is returned only if it exists and is executable.
  if (Files.isExecutable(DEFAULT_STM32CUBEMX_LOCATION)) return@withContext DEFAULT_STM32CUBEMX_LOCATION

  if (OS.CURRENT == OS.Windows) {
    val windowsFallback = Paths.get("C:\\Program Files\\STMicroelectronics\\STM32Cube\\STM32CubeMX\\STM32CubeMX.exe")
    if (Files.isExecutable(windowsFallback)) return@withContext windowsFallback
  }

  null
}

/**
 * Uses STM32CLT_PATH when it is set. Otherwise it takes the gdb-server found in PATH and goes up
 * three levels, so R/x/y/exe gives R.
 */
private fun detectSTM32CubeCLTFromEnv(): Path? {
  // Use the directory from environment variable "STM32CLT_PATH"
  return EnvironmentUtil.getValue("STM32CLT_PATH")?.let { Paths.get(it) }
         // Infer CubeCLT root from the location of the gdb-server executable found in PATH
         ?: findExecutableInPath(STLinkDebugTargetEditor.GDBSERVER_EXECUTABLE, null)?.let { Paths.get(it).parent.parent.parent }
}

suspend fun detectSTM32CubeCLT(): Path? = withContext(Dispatchers.IO) {
  // A path from the environment or PATH is returned without checking that it exists.
  detectSTM32CubeCLTFromEnv()?.let { return@withContext it }

  // Try if there is a potential CubeCLT installation in the default location
  buildList {
    add(STM32CUBECLT_BASE_LOCATION)
    // Linux also checks the "st" folder in the user's home.
    if (OS.CURRENT == OS.Linux) add(STM32CUBECLT_BASE_LINUX_ALTERNATIVE)
  }
    .filter { it.isDirectory() }
    .flatMap { it.listDirectoryEntries() }
    .filter {
      // The prefix match ignores case. The first matching directory in listing order is returned.
      it.name.lowercase(Locale.ROOT).startsWith("stm32cubeclt")
    }
    .firstOrNull { it.isDirectory() }
}
