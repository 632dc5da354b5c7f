/*
 * Lets extensions decide whether a CMake profile starts enabled. The first registered extension
 * that reports itself applicable to the project supplies the flag, which is then copied onto the
 * profile.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings

/**
 * Decides whether a profile is enabled; the first applicable extension is used.
 */
interface CMakeEnabledProfileInitializer {
  fun isEnabled(profile: CMakeSettings.Profile): Boolean
  fun isApplicable(project: Project): Boolean

  companion object {
    val EP_NAME = ExtensionPointName<CMakeEnabledProfileInitializer>("com.intellij.cmake.workspace.enabledProfileInitializer")

    /**
     * Throws NoSuchElementException when no registered extension is applicable, because first with
     * a predicate has no fallback.
     */
    fun getFirstApplicable(project: Project) = EP_NAME.extensionList.first { it.isApplicable(project) }

    fun applyFirst(project: Project, profile: CMakeSettings.Profile) = profile.withEnabled(getFirstApplicable(project).isEnabled(profile))
  }

}
