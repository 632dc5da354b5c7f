// Stand-in for the absent IDE host: makes the run configurations of one type.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {
  private final ConfigurationType type;

  protected ConfigurationFactory(ConfigurationType type) { this.type = type; }

  public ConfigurationType getType() { return type; }

  /** The template the run manager copies for each new configuration of this type. */
  public abstract RunConfiguration createTemplateConfiguration(Project project);

  public String getId() { return type.getId(); }

  public String getName() { return type.getDisplayName(); }

  public boolean isApplicable(Project project) { return true; }

  public boolean isEditableInDumbMode() { return false; }
}
