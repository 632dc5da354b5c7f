// Stand-in for the absent IDE host: a run configuration: a named run profile made by a factory for a project.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class RunConfiguration implements RunProfile {
  private final Project project;
  private final ConfigurationFactory factory;
  private String name;

  protected RunConfiguration(Project project, ConfigurationFactory factory, String name) {
    this.project = project;
    this.factory = factory;
    this.name = name;
  }

  public Project getProject() { return project; }

  public ConfigurationFactory getFactory() { return factory; }

  @Override
  public String getName() { return name; }

  public void setName(String name) { this.name = name; }
}
