// Stand-in for the absent IDE host: a step before CMake runs, and the parameters of that run.
package com.jetbrains.cidr.cpp.cmake;

import com.intellij.openapi.util.UserDataHolderBase;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public interface CMakeRunnerStep {
  com.intellij.openapi.extensions.ExtensionPointName<CMakeRunnerStep> EP_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.cmake.runnerStep");

  /** Called before CMake generates the project with these parameters. */
  void beforeGeneration(com.intellij.openapi.project.Project project, Parameters parameters);

  /** The parameters CMake runs with once this step has had its say. */
  Parameters modifyParameters(com.intellij.openapi.project.Project project, Parameters parameters);

  final class Parameters extends UserDataHolderBase {
    public static final com.intellij.openapi.util.Key<String> PROFILE_NAME = com.intellij.openapi.util.Key.create("cmake.profile.name");
    public static final com.intellij.openapi.util.Key<Boolean> TRY_TO_RESOLVE_CMAKE_ERROR =
      com.intellij.openapi.util.Key.create("cmake.try.to.resolve.error");

    private final CPPEnvironment environment;
    private final Path projectDir;
    private final Path outputDir;
    private final List<String> parameters;
    private final boolean passSystemEnvironment;
    private final Map<String, String> additionalEnvironment;
    private final CMakeRunner.Listener listener;
    private final boolean useSBSyntax;

    public Parameters(CPPEnvironment environment, Path projectDir, Path outputDir, List<String> parameters,
                      boolean passSystemEnvironment, Map<String, String> additionalEnvironment, CMakeRunner.Listener listener,
                      boolean useSBSyntax) {
      this.environment = environment;
      this.projectDir = projectDir;
      this.outputDir = outputDir;
      this.parameters = parameters;
      this.passSystemEnvironment = passSystemEnvironment;
      this.additionalEnvironment = additionalEnvironment;
      this.listener = listener;
      this.useSBSyntax = useSBSyntax;
    }

    public CPPEnvironment getEnvironment() { return environment; }

    public Path getProjectDir() { return projectDir; }

    public Path getOutputDir() { return outputDir; }

    public List<String> getParameters() { return parameters; }

    public boolean getPassSystemEnvironment() { return passSystemEnvironment; }

    public boolean isPassSystemEnvironment() { return passSystemEnvironment; }

    public boolean isUseSBSyntax() { return useSBSyntax; }

    public Map<String, String> getAdditionalEnvironment() { return additionalEnvironment; }

    public CMakeRunner.Listener getListener() { return listener; }

    public boolean getUseSBSyntax() { return useSBSyntax; }

    public Parameters withParameters(List<String> newParameters) {
      return new Parameters(environment, projectDir, outputDir, newParameters, passSystemEnvironment, additionalEnvironment, listener,
                            useSBSyntax);
    }
  }
}
