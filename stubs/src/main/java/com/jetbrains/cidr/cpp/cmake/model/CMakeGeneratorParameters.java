// Stand-in for the absent IDE host: what one profile's CMake generation runs with.
package com.jetbrains.cidr.cpp.cmake.model;

import com.intellij.execution.process.ProcessHandler;
import com.jetbrains.cidr.ToolVersion;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import java.io.File;
import java.util.List;
import java.util.Map;

public class CMakeGeneratorParameters {
  /** Hears of the CMake process a generation starts. */
  public interface Listener {
    void attachTo(ProcessHandler handler);
  }

  private final String profileName;
  private final CMakeGeneratorSpec generatorSpec;
  private final String buildType;
  private final List<String> additionalOptions;
  private final ToolVersion cmakeVersion;
  private final CPPEnvironment environment;
  private final File generationDir;
  private final boolean passSystemEnvironment;
  private final Map<String, String> additionalEnvironment;
  private final Listener listener;

  public CMakeGeneratorParameters(String profileName, CMakeGeneratorSpec generatorSpec, String buildType, List<String> additionalOptions,
                                  ToolVersion cmakeVersion, CPPEnvironment environment, File generationDir, boolean passSystemEnvironment,
                                  Map<String, String> additionalEnvironment, Listener listener) {
    this.profileName = profileName;
    this.generatorSpec = generatorSpec;
    this.buildType = buildType;
    this.additionalOptions = additionalOptions;
    this.cmakeVersion = cmakeVersion;
    this.environment = environment;
    this.generationDir = generationDir;
    this.passSystemEnvironment = passSystemEnvironment;
    this.additionalEnvironment = additionalEnvironment;
    this.listener = listener;
  }

  /** The same parameters with other additional options. */
  public CMakeGeneratorParameters withAdditionalOptions(List<String> options) {
    return new CMakeGeneratorParameters(profileName, generatorSpec, buildType, options, cmakeVersion, environment, generationDir,
                                        passSystemEnvironment, additionalEnvironment, listener);
  }

  public String getProfileName() { return profileName; }
  public CMakeGeneratorSpec getGeneratorSpec() { return generatorSpec; }
  public String getBuildType() { return buildType; }
  public List<String> getAdditionalOptions() { return additionalOptions; }
  public ToolVersion getCmakeVersion() { return cmakeVersion; }
  public CPPEnvironment getEnvironment() { return environment; }
  public File getGenerationDir() { return generationDir; }
  public boolean getPassSystemEnvironment() { return passSystemEnvironment; }
  public Map<String, String> getAdditionalEnvironment() { return additionalEnvironment; }
  public Listener getListener() { return listener; }
}
