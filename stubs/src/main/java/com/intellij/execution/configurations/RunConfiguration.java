// Stand-in for the absent IDE host: a run configuration: its project, factory, name, editor and run state.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

public interface RunConfiguration extends RunProfile, Cloneable {
  Project getProject();

  ConfigurationFactory getFactory();

  void setName(String name);

  SettingsEditor<? extends RunConfiguration> getConfigurationEditor();

  RunProfileState getState(Executor executor, ExecutionEnvironment environment) throws ExecutionException;

  RunConfiguration clone();

  default ConfigurationType getType() { return getFactory() == null ? null : getFactory().getType(); }
}
