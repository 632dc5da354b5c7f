// Stand-in for the absent IDE host: the execution manager's keys on a run's environment.
package com.intellij.execution.impl;

import com.intellij.openapi.util.Key;

public final class ExecutionManagerImpl {
  private ExecutionManagerImpl() { }

  public static final Key<Object> EXECUTION_SESSION_ID_KEY = Key.create("EXECUTION_SESSION_ID_KEY");
}
