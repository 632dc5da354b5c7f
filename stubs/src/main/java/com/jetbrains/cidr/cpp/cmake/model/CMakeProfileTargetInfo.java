// Stand-in for the absent IDE host: what a profile's generation knows of one CMake target.
package com.jetbrains.cidr.cpp.cmake.model;

import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.lang.OCLanguageKind;
import java.io.File;
import java.util.List;
import java.util.Map;

public class CMakeProfileTargetInfo {
  public final CPPEnvironment environment;
  public final File cmakeListsFile;
  public final File generationDir;
  public final File buildDir;
  public final String targetName;
  public final CMakeConfiguration.TargetType targetType;
  public final CMakeConfiguration.Generator generator;
  public final String buildType;
  public final File workingDir;
  public File productFile;
  public Map<OCLanguageKind, CMakeConfigurationSettings> perLanguageSettings;
  public List<String> linkerFlags;
  public Map<File, CMakeFileSettings> sources;
  public String folder;

  public CMakeProfileTargetInfo(CPPEnvironment environment, File cmakeListsFile, File generationDir, File buildDir, String targetName,
                                CMakeConfiguration.TargetType targetType, CMakeConfiguration.Generator generator, String buildType,
                                File workingDir) {
    this.environment = environment;
    this.cmakeListsFile = cmakeListsFile;
    this.generationDir = generationDir;
    this.buildDir = buildDir;
    this.targetName = targetName;
    this.targetType = targetType;
    this.generator = generator;
    this.buildType = buildType;
    this.workingDir = workingDir;
  }
}
