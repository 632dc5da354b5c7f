// Stand-in for the absent IDE host: what the CMake build of a run configuration builds, and the build itself: the real
// `cmake --build` in the configuration's generation directory (its output passed to the listener).
package com.jetbrains.cidr.cpp.execution.build;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.cpp.cmake.CMakeRunner;
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration;
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.build.CidrBuildResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CMakeBuild {
  private CMakeBuild() { }

  public static List<CidrBuildConfiguration> getBuildableElements(CMakeAppRunConfiguration.BuildAndRunConfigurations configurations) {
    return List.of(configurations.buildConfiguration);
  }

  public static CidrBuildResult build(Project project, CMakeAppRunConfiguration.BuildAndRunConfigurations configurations,
                                      ProcessListener listener) throws Exception {
    return new CidrBuildResult(runBuild(configurations.buildConfiguration, null, listener).first, false);
  }

  public static CidrBuildResult clean(Project project, CMakeAppRunConfiguration.BuildAndRunConfigurations configurations,
                                      ProcessListener listener) throws Exception {
    return new CidrBuildResult(runBuild(configurations.buildConfiguration, "clean", listener).first, false);
  }

  /** Compiles one source file of the configuration's target (the generator's `FILE.o` target). */
  public static CidrBuildResult compileFile(Project project, CMakeAppRunConfiguration.BuildAndRunConfigurations configurations,
                                            String fileName, Object sourceFile, Object context, ProcessListener listener) throws Exception {
    return new CidrBuildResult(runBuild(configurations.buildConfiguration, fileName + ".o", listener).first, false);
  }

  /**
   * Runs `cmake --build DIR --target T` (T: the given target, else the configuration's own) with the default
   * toolchain's cmake; whether it exited with 0, and what it printed.
   */
  public static Pair<Boolean, String> runBuild(CMakeConfiguration configuration, String target, ProcessListener listener)
    throws Exception {
    File dir = configuration.getConfigurationGenerationDir();
    String name = target != null ? target : configuration.getTarget().getName();
    CPPEnvironment environment = new CPPEnvironment(new CPPToolchains.Toolchain("Default", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""));
    List<String> options = new ArrayList<>(List.of("--build", dir.getPath(), "--target", name));
    GeneralCommandLine commandLine = CMakeRunner.buildCommandLine(environment, dir, options, true, Map.of());
    if (commandLine == null) throw new com.intellij.execution.ExecutionException("no CMake in the default toolchain");
    if (listener != null) listener.startNotified(new ProcessEvent(commandLine.getCommandLineString() + "\n"));
    Process process = commandLine.createProcess();
    process.getOutputStream().close();
    StringBuilder output = new StringBuilder();
    try (var reader = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        output.append(line).append('\n');
        if (listener != null) listener.onTextAvailable(new ProcessEvent(line + "\n"), (Key)ProcessOutputTypes.STDOUT);
      }
    }
    int exitCode = process.waitFor();
    if (listener != null) listener.processTerminated(new ProcessEvent(null, "", exitCode));
    return Pair.create(exitCode == 0, output.toString());
  }
}
