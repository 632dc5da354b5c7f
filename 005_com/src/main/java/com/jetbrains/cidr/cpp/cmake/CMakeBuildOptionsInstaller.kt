/*
 * Switches a CLion run configuration onto a CMake profile whose generation options add the
 * constructor's compiler flags and drop the removed ones, creating or enabling that profile when
 * needed. canInstall and install both find the active profile through the active execution
 * target's build configuration. They then look for a profile with the same build type, toolchain
 * and rewritten options. An enabled match is switched to at once. A disabled or absent match
 * changes settings.profiles, and the target switch waits for a CMake workspace reload to start and
 * finish.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.execution.ExecutionTarget
import com.intellij.execution.ExecutionTargetManager
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CPPSettingsUtil
import com.jetbrains.cidr.cpp.cmake.CMakeSettings.Companion.addCFlags
import com.jetbrains.cidr.cpp.cmake.CMakeSettings.Companion.addCxxFlags
import com.jetbrains.cidr.cpp.cmake.CMakeSettings.Companion.generateProfileName
import com.jetbrains.cidr.cpp.cmake.CMakeSettings.Companion.removeCFlags
import com.jetbrains.cidr.cpp.cmake.CMakeSettings.Companion.removeCxxFlags
import com.jetbrains.cidr.cpp.cmake.CMakeSettings.Companion.toggleProfileInList
import com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener
import com.jetbrains.cidr.cpp.execution.CLionRunConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeRunConfigurationUtil
import com.jetbrains.cidr.cpp.execution.CidrBuildOptionsInstaller

open class CMakeBuildOptionsInstaller(
  private val profileNameSuffix: String,
  private val compilerOptionsToAdd: Array<String>,
  private val compilerOptionsToRemove: Array<String>,
) :
  CidrBuildOptionsInstaller {


  /**
   * Returns false for other configuration types or when no active profile can be found. Otherwise
   * it returns true unless the match is the active profile itself.
   */
  override fun canInstall(configuration: RunConfigurationBase<*>?, project: Project): Boolean {
    if (configuration !is CLionRunConfiguration<*, *>) return false
    val settings = CMakeSettings.getInstance(project)

    val activeProfile = getActiveProfile(configuration, project) ?: return false
    val applicableProfile = findApplicableProfile(activeProfile, settings.profiles)
    return applicableProfile == null || activeProfile != applicableProfile
  }

  override fun install(onInstallCallback: () -> Unit, configuration: RunConfigurationBase<*>?, project: Project): Boolean {
    if (configuration !is CLionRunConfiguration<*, *>) return false
    val settings = CMakeSettings.getInstance(project)

    val activeProfile = getActiveProfile(configuration, project) ?: return false

    val applicableProfile = findApplicableProfile(activeProfile, settings.profiles)
    if (applicableProfile != null) {
      // A match equal to the active profile means the options are already in effect, so nothing is
      // installed.
      if (applicableProfile == activeProfile) return false
      // A disabled match is enabled by toggling it in the list. The target switch is left to the
      // reload listener, which is connected before settings.profiles is reassigned.
      if (!applicableProfile.enabled) {
        setNewActiveTargetAfterCMakeReload(applicableProfile, onInstallCallback, configuration, project)
        settings.profiles = toggleProfileInList(applicableProfile, settings.profiles)
        return true
      }
      // An enabled match is switched to right away. The result is false when no execution target
      // maps to that profile's name, and the callback then does not run.
      if (setNewActiveTarget(configuration, applicableProfile, project)) {
        onInstallCallback()
        return true
      }
      return false
    }

    // When there is no match, a copy of the active profile is appended to a fresh list, and
    // settings.profiles is reassigned rather than changed in place.
    val newProfile = createProfile(activeProfile, settings.profiles)
    setNewActiveTargetAfterCMakeReload(newProfile, onInstallCallback, configuration, project)
    settings.profiles = combineProfiles(newProfile, settings.profiles)
    return true
  }

  /**
   * A match needs an equal build type and toolchain name, and options equal to the active
   * profile's rewritten options. The first match in list order wins, and the result is null if
   * there is none.
   */
  fun findApplicableProfile(
    activeProfile: Profile,
    allProfiles: MutableCollection<Profile>,
  ): Profile? {
    return allProfiles.find { profile: Profile ->
      profile.buildType == activeProfile.buildType
      && profile.toolchainName == activeProfile.toolchainName
      && profile.generationOptions == getNewGenerationOptions(activeProfile)
    }
  }

  /**
   * The result is null when the active target has no CMake build configuration or no profile has
   * that configuration's profile name.
   */
  private fun getActiveProfile(configuration: CLionRunConfiguration<*, *>, project: Project): Profile? {
    val executionTargetManager = ExecutionTargetManager.getInstance(project)
    val buildConfiguration = getBuildConfiguration(configuration, executionTargetManager.activeTarget) ?: return null
    val settings = CMakeSettings.getInstance(project)
    return settings.profiles.find { profile: Profile -> profile.name == buildConfiguration.getProfileName() }
  }

  private fun setNewActiveTargetAfterCMakeReload(
    newProfile: Profile,
    onInstallCallback: () -> Unit,
    configuration: CLionRunConfiguration<*, *>,
    project: Project,
  ) {
    // A reloadingFinished with no reloadingStarted seen before it is ignored, and the connection
    // stays open for the next reload.
    var reloadingStarted = false
    val connection = project.getMessageBus().connect()
    connection.subscribe(CMakeWorkspaceListener.TOPIC, object : CMakeWorkspaceListener {
      override fun reloadingStarted() {
        reloadingStarted = true
      }

      override fun reloadingFinished(canceled: Boolean) {
        if (!reloadingStarted) return
        if (!canceled && setNewActiveTarget(configuration, newProfile, project)) {
          onInstallCallback()
        }
        // Disconnects after the first reload this listener saw start, whether it was canceled or
        // not, so the callback runs at most once.
        connection.disconnect()
      }
    })
  }

  internal fun setNewActiveTarget(
    configuration: CLionRunConfiguration<*, *>,
    profile: Profile,
    project: Project,
  ): Boolean {
    val executionTargetManager = ExecutionTargetManager.getInstance(project)
    val allTargets = executionTargetManager.getTargetsFor(configuration)
    // Picks the first of the configuration's execution targets whose build configuration has the
    // given profile's name.
    val newProfileTarget = allTargets.find { target ->
      getBuildConfiguration(configuration, target)?.getProfileName() == profile.name
    } ?: return false
    executionTargetManager.setActiveTarget(newProfileTarget)
    return true
  }

  private fun getBuildConfiguration(configuration: CLionRunConfiguration<*, *>, target: ExecutionTarget): CMakeConfiguration? {
    return CMakeRunConfigurationUtil.getBuildAndRunConfigurations(configuration, target)
      ?.buildConfiguration
  }

  private fun combineProfiles(newProfile: Profile, profiles: MutableList<Profile>): MutableList<Profile> =
    ArrayList(profiles).apply { add(newProfile) }

  /**
   * Builds a copy of the active profile with a fresh name, rewritten options, a null generation
   * directory and enabled set to true.
   */
  fun createProfile(activeProfile: Profile, profiles: MutableCollection<Profile>): Profile = Profile(activeProfile)
    .withName(getNewProfileName(activeProfile, profiles))
    .withGenerationOptions(getNewGenerationOptions(activeProfile))
    .withGenerationDir(null)
    .withEnabled(true)

  private fun getNewProfileName(activeProfile: Profile, profiles: MutableCollection<Profile>): String {
    val suffix = "-$profileNameSuffix"
    // With suffix "X", "Debug" becomes "Debug-X", while "Debug-X" is kept as it is, so suffixes do
    // not stack. The base name goes to suggestNextName along with every existing profile name.
    val newProfileBaseName = if (activeProfile.name.contains(suffix)) activeProfile.name else activeProfile.name + suffix
    return generateProfileName(null, null, null, activeProfile.buildType, activeProfile.toolchainName) {
      CPPSettingsUtil.suggestNextName(newProfileBaseName, profiles.map { it.name })
    }
  }

  /**
   * Every added flag goes into both the C and C++ flags first, and only then is every removed flag
   * taken out of both. The removals therefore act on the already extended options.
   */
  private fun getNewGenerationOptions(activeProfile: Profile): String = compilerOptionsToRemove
    .fold(compilerOptionsToAdd.fold(activeProfile.generationOptions) { options, flag ->
      options.addCxxFlags(flag).addCFlags(flag)
    }) { options, flag ->
      options.removeCxxFlags(flag).removeCFlags(flag)
    }
}
