// Stand-in for the absent IDE host: the model CMake's generation gives a project (its generation directories).
package com.jetbrains.cidr.cpp.cmake.model

import java.io.File

class CMakeModel(val generationDirs: List<File>,
                 /** The CMake project's name (its top `project()`), null when not known. */
                 private val cmakeProjectName: String? = null,
                 private val dependencyFiles: () -> List<File> = { emptyList() }) {
  val projectName: String get() = cmakeProjectName ?: ""

  /** The project's own CMake files the generation read. */
  fun getCMakeDependencyFiles(): List<File> = dependencyFiles()
}
