// Stand-in for the absent IDE host: a run configuration: a named run profile made by a factory for a project, with its
// settings editor and run state.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

public abstract class RunConfiguration implements RunProfile, Cloneable {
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

  /** Called on a configuration just made from its template (nothing by default). */
  public void onNewConfigurationCreated() {}

  public ConfigurationType getType() { return factory == null ? null : factory.getType(); }

  /** The editor of the configuration's settings (none by default). */
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() { return null; }

  /** What running the configuration starts (nothing by default). */
  public RunProfileState getState(Executor executor, ExecutionEnvironment environment) throws ExecutionException { return null; }

  @Override
  public RunConfiguration clone() {
    try {
      return (RunConfiguration)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
