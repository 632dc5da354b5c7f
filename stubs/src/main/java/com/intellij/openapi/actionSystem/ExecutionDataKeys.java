// Stand-in for the absent IDE host: the execution data keys of a data context.
package com.intellij.openapi.actionSystem;

import com.intellij.execution.runners.ExecutionEnvironment;

public final class ExecutionDataKeys {
  private ExecutionDataKeys() {}

  public static final DataKey<ExecutionEnvironment> EXECUTION_ENVIRONMENT = DataKey.create("executionEnvironment");
}
