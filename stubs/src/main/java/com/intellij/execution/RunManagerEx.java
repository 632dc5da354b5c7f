// Stand-in for the absent IDE host: a project's run configurations in the order added, and the selected one (the
// first added until another is selected).
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;

public class RunManagerEx extends RunManager {
  private final Project project;
  private final java.util.Map<ConfigurationFactory, RunnerAndConfigurationSettings> templates = new java.util.HashMap<>();
  private final List<RunnerAndConfigurationSettings> settings = new ArrayList<>();
  private RunnerAndConfigurationSettings selected;

  public RunManagerEx() { this(null); }

  public RunManagerEx(Project project) { this.project = project; }

  public static RunManagerEx getInstanceEx(Project project) { return project.getService(com.intellij.execution.impl.RunManagerImpl.class); }

  public synchronized List<RunnerAndConfigurationSettings> getAllSettings() { return new ArrayList<>(settings); }

  public synchronized RunnerAndConfigurationSettings getSelectedConfiguration() { return selected; }

  public synchronized void setSelectedConfiguration(RunnerAndConfigurationSettings configuration) { selected = configuration; }

  /** Settings for a configuration made from the factory's template; not yet added. */
  public RunnerAndConfigurationSettings createConfiguration(RunConfiguration template, ConfigurationFactory factory) {
    return new RunnerAndConfigurationSettings(template, factory);
  }

  @Override
  public synchronized RunnerAndConfigurationSettings getConfigurationTemplate(ConfigurationFactory factory) {
    return templates.computeIfAbsent(factory, f -> new RunnerAndConfigurationSettings(f.createTemplateConfiguration(project), f));
  }

  @Override
  public RunnerAndConfigurationSettings createConfiguration(String name, ConfigurationFactory factory) {
    RunConfiguration configuration = getConfigurationTemplate(factory).getConfiguration().clone();
    configuration.setName(name);
    return new RunnerAndConfigurationSettings(configuration, factory);
  }

  public synchronized void addConfiguration(RunnerAndConfigurationSettings configuration) {
    settings.add(configuration);
    if (selected == null) selected = configuration;
  }

  @Override
  public synchronized void removeConfiguration(RunnerAndConfigurationSettings configuration) {
    settings.remove(configuration);
    if (selected == configuration) selected = settings.isEmpty() ? null : settings.get(0);
  }

  public synchronized RunnerAndConfigurationSettings findConfigurationByName(String name) {
    for (RunnerAndConfigurationSettings each : settings) {
      if (each.getName().equals(name)) return each;
    }
    return null;
  }
}
