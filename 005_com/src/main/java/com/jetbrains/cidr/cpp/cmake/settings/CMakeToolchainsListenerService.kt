/*
 * Rewrites the project's CMake profiles when toolchains are renamed. ToolchainsListener gets a map
 * from old to new toolchain name. Each profile that does not come from a preset and whose
 * toolchain is a key gets the new toolchain name and a regenerated profile name. The updated list
 * is then stored back in one assignment. The project service holds only a flag, and while that
 * flag is true the listener ignores rename events, leaving profiles unchanged.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Ref
import com.jetbrains.cidr.cpp.CPPSettingsUtil
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.toolchains.CPPToolchainsListener

@Service(Service.Level.PROJECT)
class CMakeToolchainsListenerService {
  /**
   * Marked volatile so that a write on one thread is seen by the listener reading it on another.
   */
  @Volatile
  internal var pauseToolchainsListener: Boolean = false

  class ToolchainsListener(val project: Project) : CPPToolchainsListener {
    override fun toolchainsRenamed(renamed: Map<String, String?>) {
      if (getInstance(project).pauseToolchainsListener) return
      val settings = CMakeSettings.getInstance(project)
      val newProfiles = settings.profiles.toMutableList()
      for (i in 0 until newProfiles.size) {
        val profile = newProfiles[i]
        if (!profile.fromPreset) {
          // A profile whose toolchain is missing from the map, or maps to null, is left untouched.
          renamed[profile.toolchainName]?.let { newToolchainName ->
            // names are made unique against the list as it is being updated
            val newProfileName = CMakeSettings.generateProfileName(
              profile.name, profile.buildType, Ref.create(profile.toolchainName), profile.buildType, newToolchainName
            ) { CPPSettingsUtil.suggestNextName(it, newProfiles.map { p -> p.name }) }
            val modifiedProfile = profile.withName(newProfileName).withToolchainName(newToolchainName)
            newProfiles[i] = modifiedProfile
          }
        }
      }
      // The list is assigned once after the loop, so settings receive every renamed profile
      // together rather than one change per profile.
      settings.profiles = newProfiles
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CMakeToolchainsListenerService =
      project.service<CMakeToolchainsListenerService>()
  }
}
