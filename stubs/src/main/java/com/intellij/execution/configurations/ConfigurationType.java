// Stand-in for the absent IDE host: a kind of run configuration and its factories, registered with the configuration
// type extension point.
package com.intellij.execution.configurations;

import com.intellij.openapi.extensions.ExtensionPointName;
import javax.swing.Icon;

public interface ConfigurationType {
  ExtensionPointName<ConfigurationType> CONFIGURATION_TYPE_EP = ExtensionPointName.create("com.intellij.configurationType");

  String getDisplayName();

  default String getConfigurationTypeDescription() { return getDisplayName(); }

  default Icon getIcon() { return null; }

  String getId();

  ConfigurationFactory[] getConfigurationFactories();

  default String getHelpTopic() { return null; }
}
