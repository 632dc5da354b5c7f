// Stand-in for the absent IDE host: a run configuration as the run manager keeps it (its name, its factory).
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;

public final class RunnerAndConfigurationSettings {
  private final RunConfiguration configuration;
  private final ConfigurationFactory factory;

  RunnerAndConfigurationSettings(RunConfiguration configuration, ConfigurationFactory factory) {
    this.configuration = configuration;
    this.factory = factory;
  }

  public RunConfiguration getConfiguration() { return configuration; }

  public ConfigurationFactory getFactory() { return factory; }

  public String getName() { return configuration.getName(); }

  public void setName(String name) { configuration.setName(name); }

  @Override
  public String toString() { return getName(); }
}
