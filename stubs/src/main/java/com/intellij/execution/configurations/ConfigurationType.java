// Stand-in for the absent IDE host: a kind of run configuration and its factories.
package com.intellij.execution.configurations;

public interface ConfigurationType {
  String getDisplayName();

  String getId();

  ConfigurationFactory[] getConfigurationFactories();
}
