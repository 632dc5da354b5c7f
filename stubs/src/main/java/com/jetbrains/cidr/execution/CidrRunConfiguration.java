// Stand-in for the absent IDE host: a C/C++ run configuration, which runs the product of a build target.
package com.jetbrains.cidr.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

public abstract class CidrRunConfiguration<BC extends CidrBuildConfiguration, TARGET extends CidrBuildTarget<BC>>
  extends com.intellij.execution.configurations.RunConfigurationBase<Object> {
  private BuildTargetAndConfigurationData targetAndConfigurationData;

  protected CidrRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  public BuildTargetAndConfigurationData getTargetAndConfigurationData() { return targetAndConfigurationData; }

  public void setTargetAndConfigurationData(BuildTargetAndConfigurationData data) { targetAndConfigurationData = data; }

  /** The build targets and configurations the configuration chooses from; none unless the build system gives them. */
  public CidrBuildConfigurationHelper<BC, TARGET> getHelper() {
    return new CidrBuildConfigurationHelper<>() {
      @Override
      public java.util.List<TARGET> getTargets() { return java.util.List.of(); }
    };
  }

  private String programParameters;

  /** The arguments the program runs with. */
  public String getProgramParameters() { return programParameters; }

  public void setProgramParameters(String value) { programParameters = value; }

  private final java.util.Map<String, String> envs = new java.util.LinkedHashMap<>();

  /** The environment variables the program gets. */
  public java.util.Map<String, String> getEnvs() { return envs; }

  public void setEnvs(java.util.Map<String, String> values) {
    envs.clear();
    envs.putAll(values);
  }

  private String workingDirectory;

  /** The directory the program runs in. */
  public String getWorkingDirectory() { return workingDirectory; }

  public void setWorkingDirectory(String value) { workingDirectory = value; }
}
