// Stand-in for the absent IDE host: a CMake target's configuration in one profile (its directories and product), a
// configuration's generator and the kinds of CMake targets.
package com.jetbrains.cidr.cpp.cmake.model;

import com.jetbrains.cidr.execution.CidrBuildConfiguration;

import java.io.File;
import java.util.Locale;

public class CMakeConfiguration implements CidrBuildConfiguration {
  private final CMakeTarget target;
  private final String profileName;
  private final String buildType;
  private final File configurationGenerationDir;
  private final File buildWorkingDir;
  private final File productFile;
  private final MacroContext macroContext = new MacroContext();

  public CMakeConfiguration() { this(null, null, null, null, null, null); }

  public CMakeConfiguration(CMakeTarget target, String profileName, String buildType, File configurationGenerationDir,
                            File buildWorkingDir, File productFile) {
    this.target = target;
    this.profileName = profileName;
    this.buildType = buildType;
    this.configurationGenerationDir = configurationGenerationDir;
    this.buildWorkingDir = buildWorkingDir;
    this.productFile = productFile;
  }

  @Override
  public String getName() { return profileName; }

  public CMakeTarget getTarget() { return target; }

  public String getProfileName() { return profileName; }

  public String getBuildType() { return buildType; }

  public File getConfigurationGenerationDir() { return configurationGenerationDir; }

  public File getBuildWorkingDir() { return buildWorkingDir; }

  public File getProductFile() { return productFile; }

  public MacroContext getMacroContext() { return macroContext; }

  /** The paths in the toolchain's environment (set for remote or container toolchains; null on this machine). */
  public static class MacroContext {
    public String getEnvProductPath() { return null; }

    public String getEnvBuildWorkingDir() { return null; }

    public String getEnvConfigurationGenerationDir() { return null; }
  }

  public static class Generator {
    public final CMakeGeneratorSpec generatorSpec;

    public Generator(CMakeGeneratorSpec generatorSpec) { this.generatorSpec = generatorSpec; }

    @Override
    public String toString() { return generatorSpec.toString(); }
  }

  public enum TargetType {
    EXECUTABLE, STATIC_LIBRARY, SHARED_LIBRARY, MODULE_LIBRARY, OBJECT_LIBRARY, INTERFACE_LIBRARY, UTILITY, UNKNOWN;

    /** The kind the file-API names (`EXECUTABLE`, `STATIC_LIBRARY`, …); UNKNOWN for any other. */
    public static TargetType fromString(String type) {
      try {
        return valueOf(type.toUpperCase(Locale.ROOT));
      }
      catch (IllegalArgumentException e) {
        return UNKNOWN;
      }
    }
  }
}
