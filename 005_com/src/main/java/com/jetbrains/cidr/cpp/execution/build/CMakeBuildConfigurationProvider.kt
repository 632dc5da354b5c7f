/*
 * Supplies the configurations to build or clean, based on the selected CLion run configuration and
 * the selected CMake build profile. Both selections are looked up again on every call and combined
 * through CMakeRunConfigurationUtil. If either selection is missing, the list methods return empty
 * lists. Buildable elements come from CMakeBuild, while cleaning uses only the pair's build
 * configuration.
 */
package com.jetbrains.cidr.cpp.execution.build

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.execution.CLionRunConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeRunConfigurationUtil
import com.jetbrains.cidr.execution.CidrBuildConfiguration
import com.jetbrains.cidr.execution.CidrRunConfigurationUtil
import com.jetbrains.cidr.execution.build.CidrBuildConfigurationProvider

class CMakeBuildConfigurationProvider : CidrBuildConfigurationProvider
{
  // Returns null unless both a CLionRunConfiguration and a build profile are currently selected.
  private fun getBuildAndRunConfigurations(project: Project): CMakeAppRunConfiguration.BuildAndRunConfigurations?
  {
    val runConfiguration = CidrRunConfigurationUtil.getSelectedRunConfiguration(project, CLionRunConfiguration::class.java)
    val cMakeProfile = CMakeAppRunConfiguration.getSelectedBuildProfile(project)

    return if (runConfiguration != null && cMakeProfile != null)
    {
      CMakeRunConfigurationUtil
        .getBuildAndRunConfigurations(runConfiguration, cMakeProfile)
    }
    else null
  }

  override fun getBuildableConfigurations(project: Project): List<CidrBuildConfiguration>
  {
    val configurations = getBuildAndRunConfigurations(project) ?: return emptyList()
    return CMakeBuild.getBuildableElements(configurations)
  }

  override fun getCleanableConfigurations(project: Project): List<CidrBuildConfiguration>
  {
    val configurations = getBuildAndRunConfigurations(project) ?: return emptyList()
    // Clean covers the single build configuration, not the full list of buildable elements.
    return listOf(configurations.buildConfiguration)
  }

  override fun hasBuildableConfigurations(project: Project): Boolean
  {
    // Unlike the list methods, this check also requires the CMake workspace to be initialized.
    return CMakeWorkspace.getInstance(project).isInitialized
           && CidrRunConfigurationUtil.getSelectedRunConfiguration(project, CLionRunConfiguration::class.java) != null
           && CMakeAppRunConfiguration.getSelectedBuildProfile(project) != null
  }

  override fun hasCleanableConfigurations(project: Project): Boolean
  {
    // Cleaning is reported available under exactly the same conditions as building.
    return hasBuildableConfigurations(project)
  }
}
