// Stand-in for the absent IDE host: the context of a project task (its session and the run configuration it serves).
package com.intellij.task;

import com.intellij.execution.configurations.RunConfiguration;

public class ProjectTaskContext {
  private final Object sessionId;
  private final RunConfiguration runConfiguration;

  public ProjectTaskContext() { this(null, null); }

  public ProjectTaskContext(Object sessionId, RunConfiguration runConfiguration) {
    this.sessionId = sessionId;
    this.runConfiguration = runConfiguration;
  }

  public Object getSessionId() { return sessionId; }

  public RunConfiguration getRunConfiguration() { return runConfiguration; }
}
