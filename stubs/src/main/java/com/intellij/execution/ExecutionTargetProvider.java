// Stand-in for the host's API: offers the targets a run configuration may run on (the host's extension point; the
// launcher registers the providers in PROVIDERS as plugin.xml would).
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ExecutionTargetProvider {
  public static final List<ExecutionTargetProvider> PROVIDERS = new CopyOnWriteArrayList<>();

  public abstract List<ExecutionTarget> getTargets(Project project, RunConfiguration configuration);
}
