package com.intellij.clion.radler.core.clangFormat

import com.intellij.openapi.project.Project
import java.nio.file.Files
import java.nio.file.Path

/** Tells whether ClangFormat drives formatting: a project does when its base directory holds a ClangFormat config. */
class RadClangFormatHelper {
  fun isClangFormatEnabled(project: Project?): Boolean {
    val basePath = project?.basePath ?: return false
    return CONFIG_FILE_NAMES.any { Files.isRegularFile(Path.of(basePath, it)) }
  }

  companion object {
    private val CONFIG_FILE_NAMES = listOf(".clang-format", "_clang-format")
  }
}
