package com.jetbrains.clion.util.ui.externaltool

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.SystemInfo
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

object ExecutableDetectUtil {
  /**
   * Finds the executable [name] when no path is given (the contributor's directories, then PATH) and shows it as the
   * field's empty text; then shows the version of the executable used, or that there is none.
   */
  suspend fun fillExecutableInformation(
    project: Project,
    name: String,
    state: ExecutableConfigurableDetectState,
    toolchain: CPPToolchains.Toolchain?,
    exePath: String,
    pathContributor: ExecutableDetectPathContributor?,
    versionDetector: ExecutableVersionDetector,
  ) {
    val id = state.id
    var emptyText: String? = null
    val executable = if (exePath.isNotBlank()) Path.of(exePath) else {
      val found = findExecutable(name, pathContributor?.getPaths(toolchain).orEmpty())
      emptyText = found?.let { CLionUtilsBundle.message("settings.executable.empty.text.detected", it.toString()) }
                  ?: CLionUtilsBundle.message("settings.executable.empty.text.not.found")
      found
    }
    if (executable == null || !Files.isRegularFile(executable)) {
      state.update(id, emptyText, CLionUtilsBundle.message("settings.executable.comment.not.found", name), null)
      return
    }
    val version = versionDetector.detectVersion(executable)
    val comment = if (version != null) CLionUtilsBundle.message("settings.executable.comment.version", name, version)
                  else CLionUtilsBundle.message("settings.executable.comment.no.version", executable.toString())
    state.update(id, emptyText, comment, null)
  }

  private fun findExecutable(name: String, firstPaths: List<Path>): Path? {
    val fileName = if (SystemInfo.isWindows && !name.endsWith(".exe")) "$name.exe" else name
    val path = System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotBlank() }.map { Path.of(it) }
    return (firstPaths + path).map { it.resolve(fileName) }.firstOrNull { Files.isRegularFile(it) && Files.isExecutable(it) }
  }
}
