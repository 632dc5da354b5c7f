// Stand-in for the absent IDE host: generates each profile of a CMake project by running CMake, after the registered
// runner steps had their say.
package com.jetbrains.cidr.cpp.cmake.model;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.cmake.CMakeException;
import com.jetbrains.cidr.cpp.cmake.CMakeRunner;
import com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class CMakeGenerator {
  /** Profiles whose CMake run fails on purpose (the host's tests set it). */
  public static Set<String> ourEmulateCMakeExecutionErrorInProfiles;

  public static class EmulatedCMakeException extends CMakeException {
    public EmulatedCMakeException(String message) { super(message); }
  }

  protected final Project myProject;
  protected final File myProjectDir;
  protected final List<CMakeGeneratorParameters> myParameters;

  protected CMakeGenerator(Project project, File projectDir, List<CMakeGeneratorParameters> parameters, String preferredEncoding,
                           Charset defaultCharset) {
    myProject = project;
    myProjectDir = projectDir;
    myParameters = parameters;
  }

  protected abstract CMakeRunner.CMakeOutput runCMakeGenerator(CMakeGeneratorParameters parameters, List<String> extraOptions)
    throws CMakeException;

  /** Each registered runner step is told of the run, then may change its parameters, in registration order. */
  protected CMakeRunnerStep.Parameters executeRunnerSteps(CMakeRunnerStep.Parameters parameters) {
    for (CMakeRunnerStep step : CMakeRunnerStep.EP_NAME.getExtensionList()) {
      step.beforeGeneration(myProject, parameters);
      parameters = step.modifyParameters(myProject, parameters);
    }
    return parameters;
  }

  /** Runs CMake for each profile's parameters. */
  public List<CMakeRunner.CMakeOutput> generate() throws CMakeException {
    List<CMakeRunner.CMakeOutput> outputs = new ArrayList<>();
    for (CMakeGeneratorParameters parameters : myParameters) outputs.add(runCMakeGenerator(parameters, new ArrayList<>()));
    return outputs;
  }
}
