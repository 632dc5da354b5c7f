// Stand-in for the absent IDE host: a listener to a running process's output.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public abstract class ProcessAdapter {
  public void onTextAvailable(ProcessEvent event, Key outputType) {}
}
