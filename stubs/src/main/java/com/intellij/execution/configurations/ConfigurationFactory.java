// Stand-in for the absent IDE host: creates run configurations of one type.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {
  private final ConfigurationType type;

  protected ConfigurationFactory(ConfigurationType type) { this.type = type; }

  public abstract RunConfiguration createTemplateConfiguration(Project project);

  public ConfigurationType getType() { return type; }

  public String getId() { return type.getId(); }

  public String getName() { return type.getDisplayName(); }

  public boolean isApplicable(Project project) { return true; }

  public boolean isEditableInDumbMode() { return false; }
}
