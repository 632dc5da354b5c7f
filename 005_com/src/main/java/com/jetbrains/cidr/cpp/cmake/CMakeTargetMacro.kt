/*
 * Expands a macro from the CMake configuration that matches the current target and build profile.
 * The public expand takes the project from the data context. getConfiguration then finds a target,
 * and getTarget finds a build profile. The target's first configuration with that profile name
 * goes to the protected expand, which subclasses override and which returns an empty string by
 * default.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.ide.macro.Macro
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.ExecutionDataKeys
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget
import com.jetbrains.cidr.cpp.execution.CLionRunConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeBuildConfigurationHelper
import com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget
import com.jetbrains.cidr.execution.CidrRunConfigurationUtil

abstract class CMakeTargetMacro(private val myName: String?, private val myDescription: String?) : Macro() {
  override fun getName() = myName ?: ""
  override fun getDescription() = myDescription ?: ""
  /**
   * Every failed lookup, from a missing project to no matching configuration, yields an empty
   * string rather than an error.
   */
  override fun expand(dataContext: DataContext): String {
    val project = dataContext.getData(CommonDataKeys.PROJECT) ?: return ""
    val cmakeConfiguration = getConfiguration(dataContext, project) ?: return ""
    return expand(cmakeConfiguration, project)
  }

  protected open fun expand(configuration: CMakeConfiguration, project: Project): String = ""

  private fun getConfiguration(dataContext: DataContext, project: Project): CMakeConfiguration? {
    var target: CMakeTarget? = null
    val runProfile = dataContext.getData(LangDataKeys.RUN_PROFILE)
    // Target sources are tried in order, each only while none is found yet: the context's run
    // profile, the execution environment's run profile, the selected CMake application
    // configuration, then any selected CLion run configuration.
    if (runProfile is CMakeAppRunConfiguration) {
      target = runProfile.cmakeTarget
    }
    if (target == null) {
      val executionEnvironment = dataContext.getData(ExecutionDataKeys.EXECUTION_ENVIRONMENT)
      val environmentRunProfile = executionEnvironment?.runProfile
      if (environmentRunProfile is CMakeAppRunConfiguration) {
        target = environmentRunProfile.cmakeTarget
      }
    }
    if (target == null) {
      target = CMakeAppRunConfiguration.getSelectedRunConfiguration(project)?.cmakeTarget
    }
    if (target == null) {
      val selected = CidrRunConfigurationUtil.getSelectedRunConfiguration(project, CLionRunConfiguration::class.java)
      val configurationTarget = CidrRunConfigurationUtil.getTarget(selected) ?: return null
      // If the selected configuration's target is not a CMake target, the lookup ends with null.
      target = configurationTarget as? CMakeTarget ?: return null
    }
    val cmakeTarget = getTarget(dataContext, project) ?: return null
    val configurationHelper = CMakeBuildConfigurationHelper(project)
    val configurations = configurationHelper.getConfigurations(target)
    return configurations.firstOrNull {
      it.profileName == cmakeTarget.profileName
    }
  }

  private fun getTarget(dataContext: DataContext, project: Project): CMakeBuildProfileExecutionTarget? {
    val executionTarget =
      dataContext
        .getData(ExecutionDataKeys.EXECUTION_ENVIRONMENT)
        ?.executionTarget
    // The execution environment's target is used only when it is a build profile; otherwise the
    // project's selected build profile is used.
    return if (executionTarget is CMakeBuildProfileExecutionTarget) executionTarget else CMakeAppRunConfiguration.getSelectedBuildProfile(project)
  }
}
