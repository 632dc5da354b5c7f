// Stand-in for the absent IDE host: the run configuration of a CMake application target.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.intellij.execution.ExecutionTargetManager;
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.CidrRunConfigurationUtil;

public class CMakeAppRunConfiguration extends CLionRunConfiguration<CMakeConfiguration, CMakeTarget>
  implements com.jetbrains.cidr.execution.debugger.RunConfigurationWithInputRedirectionSupport {
  private String programParameters;
  private String input;

  /** The configuration a run builds and the one it runs. */
  public static class BuildAndRunConfigurations extends com.intellij.openapi.util.UserDataHolderBase {
    public final CMakeConfiguration buildConfiguration;
    public final CMakeConfiguration runConfiguration;
    /** The executable run instead of the run configuration's product, null when none is set. */
    public final java.io.File runExecutable;

    /** Builds and runs the one configuration. */
    public BuildAndRunConfigurations(CMakeConfiguration configuration) { this(configuration, configuration); }

    public BuildAndRunConfigurations(CMakeConfiguration buildConfiguration, CMakeConfiguration runConfiguration) {
      this.buildConfiguration = buildConfiguration;
      this.runConfiguration = runConfiguration;
      this.runExecutable = null;
    }
  }

  public CMakeAppRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  public static CMakeAppRunConfiguration getSelectedRunConfiguration(Project project) {
    return CidrRunConfigurationUtil.getSelectedRunConfiguration(project, CMakeAppRunConfiguration.class);
  }

  /** The build profile chosen as the project's execution target, or null. */
  public static CMakeBuildProfileExecutionTarget getSelectedBuildProfile(Project project) {
    return ExecutionTargetManager.getActiveTarget(project) instanceof CMakeBuildProfileExecutionTarget t ? t : null;
  }

  @Override
  public CMakeTarget getBuildTarget() { return getCmakeTarget(); }

  public CMakeTarget getCmakeTarget() {
    BuildTargetAndConfigurationData data = getTargetAndConfigurationData();
    return data == null || data.targetName == null ? null : new CMakeBuildConfigurationHelper(getProject()).findTarget(data.targetName);
  }

  /** Whether the configuration builds all targets (its target data names no target). */
  public boolean isBuildAllTargets() {
    BuildTargetAndConfigurationData data = getTargetAndConfigurationData();
    return data != null && data.targetName == null;
  }

  /** The target's configuration in the named profile, to build and run; null when the target or profile has none. */
  public BuildAndRunConfigurations getBuildAndRunConfigurations(String profileName) {
    return CMakeRunConfigurationUtil.getBuildAndRunConfigurations(this, new CMakeBuildProfileExecutionTarget(profileName));
  }

  private com.jetbrains.cidr.execution.ExecutableData executableData;

  public void setExecutableData(com.jetbrains.cidr.execution.ExecutableData executableData) { this.executableData = executableData; }

  public String getProgramParameters() { return programParameters; }

  public void setProgramParameters(String programParameters) { this.programParameters = programParameters; }

  @Override
  public void setInput(String path) { input = path; }

  @Override
  public String getInput() { return input; }

  @Override
  public com.intellij.openapi.options.SettingsEditor<CMakeAppRunConfiguration> getConfigurationEditor() {
    throw new UnsupportedOperationException("the stand-in host has no run configuration editors");
  }

  @Override
  public com.intellij.execution.configurations.RunProfileState getState(com.intellij.execution.Executor executor,
                                                                        com.intellij.execution.runners.ExecutionEnvironment environment)
    throws com.intellij.execution.ExecutionException {
    throw new com.intellij.execution.ExecutionException("the stand-in host runs no CMake applications");
  }

  @Override
  public CMakeAppRunConfiguration clone() {
    CMakeAppRunConfiguration copy = new CMakeAppRunConfiguration(getProject(), getFactory(), getName());
    copy.setTargetAndConfigurationData(getTargetAndConfigurationData());
    copy.setProgramParameters(getProgramParameters());
    return copy;
  }
}
