/*
 * Builds and runs the CMake configure command for one profile. runCMakeGenerator assembles the
 * option list and asks isNotMultiConfigByGeneratorWithPresetCheck whether a build-type option
 * belongs in it; that check may read the project's CMake presets. It then wraps everything in
 * CMakeRunnerStep.Parameters, passes them through executeRunnerSteps, and hands the resulting
 * parameters to CMakeRunner.runCMake.
 */
package com.jetbrains.cidr.cpp.cmake.model

import com.intellij.execution.process.ProcessHandler
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.ToolVersion
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.CMakeException
import com.jetbrains.cidr.cpp.cmake.CMakeRunner
import com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep
import com.jetbrains.cidr.cpp.cmake.presets.CMakePresetLoader
import com.jetbrains.cidr.cpp.cmake.presets.PresetParsingException
import com.jetbrains.cidr.cpp.cmake.presets.getPresetName
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeStatisticsCollector
import java.io.File
import java.nio.charset.Charset

class CMakePlainGenerator(
  project: Project,
  projectDir: File,
  parameters: List<CMakeGeneratorParameters>,
  preferredEncoding: String?,
  defaultCharset: Charset,
) : CMakeGenerator(project, projectDir, parameters, preferredEncoding, defaultCharset) {
    @Throws(
        CMakeException::class
    )
    override fun runCMakeGenerator(
      parameters: CMakeGeneratorParameters,
      extraOptions: MutableList<String>
    ): CMakeRunner.CMakeOutput {
        // Any profile named in the emulation set fails here, before any option is built or CMake
        // is started; a null set turns the check off.
        if (CMakeGenerator.ourEmulateCMakeExecutionErrorInProfiles != null && CMakeGenerator.ourEmulateCMakeExecutionErrorInProfiles.contains(
                parameters.profileName
          )
        ) {
            throw CMakeGenerator.EmulatedCMakeException("Emulated CMake error in " + parameters.profileName)
        }
        val commandLineOptions: MutableList<String> = ArrayList()

        val generator = parameters.generatorSpec
        // The build type is passed only when the generator is known to be single-configuration. If
        // getBuildTypeOption returns an empty string, no option is added.
        if (isNotMultiConfigByGeneratorWithPresetCheck(generator, parameters)) {
            val buildType: String = CMakeGeneratorUtils.getBuildTypeOption(parameters.buildType)
            if (buildType.isNotEmpty()) {
                commandLineOptions.add(buildType)
            }
        }

        // Option order is the build type, then the profile's additional options, then the caller's
        // extra options. The generator option is appended last, and only if
        // addGeneratorParametersIfNeeded decides it is needed.
        commandLineOptions.addAll(parameters.additionalOptions)
        commandLineOptions.addAll(extraOptions)
        CMakeGeneratorUtils.addGeneratorParametersIfNeeded(
          commandLineOptions,
          generator.asCommandLineOption()
        )
        val cmakeVersion: ToolVersion? = parameters.cmakeVersion
        // This is true only for a known CMake version of 3.13 or later; 3.12 or a null version
        // gives false.
        val useSBSyntax = (cmakeVersion != null
                && cmakeVersion.versionNumber.isOrGreaterThan(3, 13))

        CMakeStatisticsCollector.logGenerator(myProject, generator, parameters.additionalOptions)

        var newParameters = CMakeRunnerStep.Parameters(
          parameters.environment,
          myProjectDir.toPath(),
          parameters.generationDir.toPath(),
          commandLineOptions,
          parameters.passSystemEnvironment,
          parameters.additionalEnvironment,
          { handler: ProcessHandler -> parameters.listener.attachTo(handler) },
          useSBSyntax
        )
        // The profile name and TRY_TO_RESOLVE_CMAKE_ERROR=true travel as user data on the
        // parameters.
        newParameters.putUserData<String?>(CMakeRunnerStep.Parameters.PROFILE_NAME, parameters.profileName)
        newParameters.putUserData<Boolean?>(CMakeRunnerStep.Parameters.TRY_TO_RESOLVE_CMAKE_ERROR, true)

        // executeRunnerSteps may return a different Parameters object, so the variable is
        // reassigned and the returned object is what gets run.
        newParameters = executeRunnerSteps(newParameters)

        return CMakeRunner.runCMake(newParameters)
    }

    private fun isNotMultiConfigByGeneratorWithPresetCheck(generator: CMakeGeneratorSpec, parameters: CMakeGeneratorParameters): Boolean {
        // The checks run in order: a single-configuration generator gives true, any other
        // generator except NONE_2 gives false, and NONE_2 defers to the preset.
        if (CMakeGeneratorType.isSingleConfigurationGenerator(generator.getGenerator())) return true

        if (generator != CMakeGeneratorSpec.NONE_2) return false

        val presetName = getPresetName(parameters.additionalOptions)
        // NONE_2 with no preset name in the additional options counts as single-configuration, so
        // the build type is added.
        if (presetName == null) return true

        // The preset's generator is looked up by name in configurePresetsMap. A parse failure is
        // rethrown as CMakeException, so callers see only that exception type.
        val generatorSpecValue = try {
            myProject.service<CMakePresetLoader>().loadProjectSchema().configurePresetsMap[presetName]?.generator
        } catch (e: PresetParsingException) {
            throw CMakeException(CMakeBundle.message("notification.title.failed.to.load.cmake.presets"), e)
        }
        val parsedGenerator = CMakeGeneratorType.fromGeneratorSpec(generatorSpecValue)
        return CMakeGeneratorType.isSingleConfigurationGenerator(parsedGenerator)
    }
}
