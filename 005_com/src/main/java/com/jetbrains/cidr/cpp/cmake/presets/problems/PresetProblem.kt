/*
 * Represents one CMake presets problem tied to a file, so that the IDE Problems view can show it
 * under the "cmake.presets" group with the given text as both title and description. Callers can
 * build it from a VirtualFile or from a NIO path. It can also carry the preset it concerns.
 */
package com.jetbrains.cidr.cpp.cmake.presets.problems

import com.intellij.analysis.problemsView.FileProblem
import com.intellij.analysis.problemsView.ProblemsProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsContexts
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.jetbrains.cidr.cpp.cmake.presets.Preset
import java.nio.file.Path

open class PresetProblem(
  project: Project,
  override val file: VirtualFile,
  @NlsContexts.DetailedDescription override val text: String,
  val preset: Preset<*>? = null
) : FileProblem {

  /**
   * Anonymous provider that only supplies the project, so the problem is attributed to the project
   * it was created for.
   */
  override val provider: ProblemsProvider = object : ProblemsProvider {
    override val project = project
  }

  /**
   * Resolves the path through VirtualFileManager; the path must already map to a known virtual
   * file, otherwise the non-null assertion throws.
   */
  constructor(
    project: Project,
    path: Path,
    @NlsContexts.DetailedDescription
    text: String,
    preset: Preset<*>? = null
  ) : this(project, VirtualFileManager.getInstance().findFileByNioPath(path)!!, text, preset)

  override val group: String
    get() = "cmake.presets"

  override val description: String
    get() = text
}
