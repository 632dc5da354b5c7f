// Stand-in for the absent IDE host: the type of CMake application run configurations.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

public final class CMakeAppRunConfigurationType extends CMakeRunConfigurationType {
  private static final CMakeAppRunConfigurationType INSTANCE = new CMakeAppRunConfigurationType();

  private final ConfigurationFactory factory = new ConfigurationFactory(this) {
    @Override
    public RunConfiguration createTemplateConfiguration(Project project) {
      return new CMakeAppRunConfiguration(project, this, "");
    }
  };

  private CMakeAppRunConfigurationType() {
    super("CMakeRunConfiguration", "CMake Application", "CMake Application", null);
    addFactory(factory);
  }

  public static CMakeAppRunConfigurationType getInstance() { return INSTANCE; }

  public ConfigurationFactory getFactory() { return factory; }

  @Override
  public String getDisplayName() { return "CMake Application"; }

  @Override
  public String getConfigurationTypeDescription() { return "CMake Application"; }

  @Override
  public javax.swing.Icon getIcon() { return null; }

  @Override
  public String getId() { return "CMakeRunConfiguration"; }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() { return new ConfigurationFactory[]{factory}; }
}
