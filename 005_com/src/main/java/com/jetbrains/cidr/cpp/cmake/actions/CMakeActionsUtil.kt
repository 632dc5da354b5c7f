/*
 * Helpers for CMake actions: deciding whether a new CMakeLists.txt may be created, and choosing a
 * target name that no existing target uses. Existing names are the first arguments of
 * target-defining commands. They are parsed from the workspace's CMake dependency files that lie
 * in project content and outside every profile's generation directory.
 */
package com.jetbrains.cidr.cpp.cmake.actions

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.roots.FileIndexFacade
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.util.descendants
import com.intellij.util.concurrency.annotations.RequiresBackgroundThread
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeFlavor
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeProjectFlavorService
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import com.jetbrains.cmake.psi.CMakeCommand
import com.jetbrains.cmake.psi.CMakeFile
import com.jetbrains.cmake.psi.util.CMakePsiUtils

/**
 * Creation is refused once any workspace is initialized, when the project directory can't be
 * guessed or is invalid, or when it already holds CMakeLists.txt.
 */
fun canCreateNewCMakeLists(project : Project) : Boolean {
  if (CidrWorkspace.getInitializedWorkspaces(project).isNotEmpty()) return false
  val baseDir = ProjectUtil.guessProjectDir(project)
  if (baseDir == null || !baseDir.isValid) return false
  return baseDir.findChild("CMakeLists.txt") == null
}

fun generateCMakeTargetName(project: Project): String {
  val targetNames = getCMakeTargetNames(project)

  return generateCMakeTargetName(targetNames)
}

@NlsSafe
fun generateCMakeTargetName(existingTargets: Set<String>): String {
  val baseName = CMakeBundle.message("cmake.actions.newTargets.defaultName")

  var deduplicatedName = baseName
  var counter = 1
  // Suffixes start at 1. With existing names base and base1, the loop returns base2; with an empty
  // set it returns the base name.
  while (existingTargets.contains(deduplicatedName)) {
    deduplicatedName = baseName + counter
    counter++
  }
  return deduplicatedName
}

private fun getCMakeTargetNames(project: Project): Set<String> {
  val myCMakeWorkspace = CMakeWorkspace.getInstance(project)
  val manager = PsiManager.getInstance(project)
  val allFiles = myCMakeWorkspace.getCMakeDependencyFiles().mapNotNull { LocalFileSystem.getInstance().findFileByIoFile(it) }
  val filesInProject = allFiles.filter { FileIndexFacade.getInstance(project).isInContent(it) && isInConfigurationGenerationDir(it, myCMakeWorkspace) != true }
  // Any file that is not parsed as a CMake file yields no names at all
  val targetCommands = filesInProject.flatMap { vf -> manager.findFile(vf)?.let { (it as? CMakeFile)?.descendants()?.filterIsInstance<CMakeCommand>()
    ?.filter { cmd -> isCMakeTargetCommand(cmd) }?.toList() } ?: return emptySet() }

  return targetCommands.mapNotNull { getTargetName(it) }.toSet()
}

private fun getTargetName(command: CMakeCommand): String? {
  // The name is the literal text of the first argument; commands with no arguments, or whose first
  // argument is not a literal, give null and are skipped.
  return command.cMakeArgumentList?.firstOrNull()?.cMakeLiteral?.text
}

private fun isInConfigurationGenerationDir(file: VirtualFile, myCMakeWorkspace: CMakeWorkspace): Boolean {
  // Generation directories missing from the local file system are ignored; a file counts only when
  // it lies strictly below one of the others.
  return myCMakeWorkspace.getProfileInfos()
    .asSequence()
    .mapNotNull { LocalFileSystem.getInstance().findFileByIoFile(it.generationDir) }
    .any { VfsUtil.isAncestor(it, file, true) }
}

private fun isCMakeTargetCommand(cmd: CMakeCommand): Boolean {
  // Command names are lowercased before lookup, so ADD_LIBRARY and add_library both match.
  return CMAKE_TARGET_CMD_NAMES.contains(StringUtil.toLowerCase(CMakePsiUtils.findCommandName(cmd)))
}

@RequiresBackgroundThread
fun Project?.checkFlavor(flavor: CMakeFlavor) = this != null && CMakeProjectFlavorService.getInstance(this).getFlavor() == flavor

/**
 * The empty prefix keeps the plain commands, giving eight names such as qt6_add_library, plus
 * add_custom_target for nine in all.
 */
private val CMAKE_TARGET_CMD_NAMES = listOf("qt_", "qt6_", "cuda_", "").flatMap { prefix ->
  listOf("add_executable", "add_library").map { suffix -> prefix + suffix }
} + listOf("add_custom_target")
