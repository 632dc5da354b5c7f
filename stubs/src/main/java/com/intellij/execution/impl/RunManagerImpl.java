// Stand-in for the absent IDE host: the project's run manager implementation (the one RunManagerEx hands out), which
// tells of a changed run configuration by keeping its name.
package com.intellij.execution.impl;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class RunManagerImpl extends RunManagerEx {
  private final List<String> changed = new ArrayList<>();

  public RunManagerImpl(Project project) { super(project); }

  public static RunManagerImpl getInstanceImpl(Project project) { return (RunManagerImpl)RunManagerEx.getInstanceEx(project); }

  public synchronized void fireRunConfigurationChanged(RunnerAndConfigurationSettings settings) { changed.add(settings.getName()); }

  /** Removes every configuration. */
  public synchronized void clearAll() {
    for (RunnerAndConfigurationSettings each : getAllSettings()) removeConfiguration(each);
  }

  /** The names of the configurations changes were fired for, in order. */
  public synchronized List<String> getChangedConfigurations() { return new ArrayList<>(changed); }
}
