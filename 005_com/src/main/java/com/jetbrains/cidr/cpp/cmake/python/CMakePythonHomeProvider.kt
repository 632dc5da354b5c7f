/*
 * Runner step that passes the selected Python SDK's activated environment to CMake runs.
 * `modifyParameters` returns the input unchanged in several cases: the advanced setting is off,
 * the project is not plain CMake, the Python state is NO, the toolset is remote-like, a Python
 * executable variable is already user-specified, or the chosen preset does not enable Python
 * integration. Otherwise it reads the SDK home path, loads the variables from the activate script,
 * and builds new parameters that differ only in their additional environment. `beforeGeneration`
 * does nothing.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.openapi.components.service
import com.intellij.openapi.options.advanced.AdvancedSettings
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.util.ThreeState
import com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep
import com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep.Parameters
import com.jetbrains.cidr.cpp.cmake.flavor.plain.isInitializedPlainCMakeProject
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorUtils
import com.jetbrains.cidr.cpp.cmake.presets.CMakePresetLoader
import com.jetbrains.cidr.cpp.cmake.presets.PresetParsingException
import com.jetbrains.cidr.cpp.cmake.presets.getPresetName
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.toolchains.PathEnvVariableCombiningMap
import com.jetbrains.cidr.toolchains.PathPolicy

/**
 * Finds selected Python interpreter and modifies CMake environment.
 */
private class CMakePythonHomeProvider : CMakeRunnerStep {
  /**
   * No work is needed before generation; all changes happen in `modifyParameters`.
   */
  override fun beforeGeneration(project: Project, parameters: Parameters) {}

  override fun modifyParameters(project: Project, parameters: Parameters): Parameters {
    if (!AdvancedSettings.getBoolean(CMAKE_PYTHON_SETTING_ID) ||
        !project.isInitializedPlainCMakeProject() ||
        CMakePythonSettingsService.getInstance(project).pythonState == ThreeState.NO ||
        parameters.environment.toolSet.kind.isRemoteLike) return parameters

    if (isPythonInterpreterDefined(parameters)) return parameters

    // The preset check applies only when a preset name is present. A preset missing from the map,
    // or a schema that fails to parse, counts as disabled.
    getPresetName(parameters.parameters)?.let { presetName ->
      val isPythonEnabled = try {
        project.service<CMakePresetLoader>().loadProjectSchema().configurePresetsMap[presetName]?.enablePythonIntegration ?: false
      } catch (e: PresetParsingException) {
        LOG.warn("Can't parse preset", e)
        false
      }
      if (!isPythonEnabled) return parameters
    }

    // Blocks the calling thread until the SDK service answers. A missing SDK or home path leaves
    // the parameters untouched.
    val pythonHomePath = runBlockingCancellable {
      val cmakePythonSdkService = CMakePythonSdkService.getInstanceAsync(project)
      cmakePythonSdkService.getPythonSdk()?.homePath
    } ?: return parameters
    val cppEnvironment: CPPEnvironment = parameters.environment
    // Works on a copy of the existing additional environment, configured with the toolset's path
    // separator and the APPEND path policy, so the incoming parameters are not modified.
    val newEnvVars = PathEnvVariableCombiningMap(parameters.additionalEnvironment.toMutableMap(),
                                                                                cppEnvironment.toolSet.pathSeparator.char,
                                                                                PathPolicy.APPEND)
    newEnvVars.putAll(loadPythonEnvironment(cppEnvironment, pythonHomePath))
    return Parameters(
      parameters.environment,
      parameters.projectDir,
      parameters.outputDir,
      parameters.parameters,
      parameters.isPassSystemEnvironment,
      newEnvVars,
      parameters.listener,
      parameters.isUseSBSyntax
    )
  }

  /**
   * Checks the same three variable names that the console filter watches for.
   */
  private fun isPythonInterpreterDefined(parameters: Parameters): Boolean {
    return CMakeGeneratorUtils.hasUserSpecifiedCMakeVariable(parameters.parameters, "Python_EXECUTABLE") ||
           CMakeGeneratorUtils.hasUserSpecifiedCMakeVariable(parameters.parameters, "Python2_EXECUTABLE") ||
           CMakeGeneratorUtils.hasUserSpecifiedCMakeVariable(parameters.parameters, "Python3_EXECUTABLE")
  }
}
