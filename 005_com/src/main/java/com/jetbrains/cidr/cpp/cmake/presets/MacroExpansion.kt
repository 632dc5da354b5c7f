/*
 * Resolves a single preset macro to text in one of two modes: bound to a preset, where an
 * expansion policy handles env and source directories, or unbound, where only a containing
 * directory is known. Both entry points dispatch on the namespace, send the empty namespace to a
 * table of standard names, and turn any null result into the macro's own text so unknown macros
 * stay in place. The host system name and path list separator come from a C++ environment built
 * from the preset's toolchain or the default one.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.util.EnvironmentUtil
import com.jetbrains.cidr.cpp.cmake.model.CMakeHostSystemName
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import com.jetbrains.cidr.toolchains.EnvironmentProblems
import java.nio.file.FileSystems
import java.nio.file.Path

/**
 * penv reads the IDE process environment, and a missing variable becomes an empty string rather
 * than the raw macro; vendor and unknown namespaces yield null, so $vendor{x} stays as
 * "$vendor{x}".
 */
internal fun expandMacroBound(macro: Macro, preset: Preset<*>, policy: ExpansionPolicy): String =
  when (macro.namespace) {
    "env" -> policy.expandEnvironmentVariable(macro.value, preset)
    "penv" -> EnvironmentUtil.getValue(macro.value) ?: ""
    "vendor" -> null
    "" -> handleStandardMacroBound(macro.value, preset, policy)
    else -> null
  } ?: macro.toString()

/**
 * Without a preset there is no policy to resolve env, so $env{...} is left as written, while penv
 * still reads the process environment.
 */
internal fun expandMacroUnbound(macro: Macro, containingDirPath: Path): String =
  when(macro.namespace) {
    "env" -> null
    "penv" -> EnvironmentUtil.getValue(macro.value) ?: ""
    "vendor" -> null
    "" -> handleStandardMacroUnbound(macro.value, containingDirPath)
    else -> null
  } ?: macro.toString()

/**
 * Returns null for unrecognised names so the caller keeps the macro text unchanged.
 */
private fun handleStandardMacroBound(value: String, preset: Preset<*>, policy: ExpansionPolicy): String? =
  when(value) {
    "sourceDir" -> policy.expandSourceDirMacro(preset)
    "sourceParentDir" -> policy.expandSourceParentDirMacro(preset)
    "fileDir" -> preset.file.parent.toString()
    "sourceDirName" -> preset.schema.projectPath.fileName.toString()
    "presetName" -> preset.name
    "generator" -> preset.generator
    "dollar" -> "$"
    "hostSystemName" -> expandHostSystemName(preset)
    "pathListSep" -> expandPathListSep(preset)
    else -> null
  }

/**
 * The one directory path stands in for both sourceDir and fileDir; sourceParentDir appends the
 * separator and "..", so "/p" gives "/p/.." where the separator is "/". presetName and generator
 * need a preset, so they stay unexpanded.
 */
private fun handleStandardMacroUnbound(value: String, filePath: Path): String? =
  when (value) {
    "sourceDir" -> filePath.toString()
    "sourceParentDir" -> filePath.toString() + FileSystems.getDefault().separator + ".."
    "fileDir" -> filePath.toString()
    "sourceDirName" -> filePath.fileName.toString()
    "presetName", "generator" -> null
    "dollar" -> "$"
    "hostSystemName" -> expandHostSystemName()
    "pathListSep" -> expandPathListSep()
    else -> null
  }

/**
 * Null when no toolchain is found, which leaves the macro unexpanded.
 */
private fun expandHostSystemName(preset: Preset<*>? = null): String?  = getCppEnvironmentFromPresetOrDefault(preset)
  ?.let { CMakeHostSystemName.fromCppEnvironment(it).name }

private fun expandPathListSep(preset: Preset<*>? = null): String? = getCppEnvironmentFromPresetOrDefault(preset)
  ?.let { it.toolSet.pathSeparator.toString() }

/**
 * A build preset takes the toolchain name from its configure preset; other preset kinds and a
 * missing preset pass a null name.
 */
private fun getCppEnvironmentFromPresetOrDefault(preset: Preset<*>?): CPPEnvironment? {
  val toolchainName = when (preset) {
    is ConfigurePreset<*> -> preset.toolchainName
    is BuildPreset -> preset.configurePreset.toolchainName
    else -> null
  }

  // Builds a new environment on every call, with its own fresh EnvironmentProblems collector.
  return CPPToolchains.getInstance().getToolchainByNameOrDefault(toolchainName)
    ?.let { CPPToolchains.createCPPEnvironment(null, it, EnvironmentProblems(), false) }
}
