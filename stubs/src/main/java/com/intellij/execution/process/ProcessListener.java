// Stand-in for the absent IDE host: told of a process's start, output and end.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public interface ProcessListener {
  default void startNotified(ProcessEvent event) {}

  default void onTextAvailable(ProcessEvent event, Key outputType) {}

  default void processTerminated(ProcessEvent event) {}

  default void processWillTerminate(ProcessEvent event, boolean willBeDestroyed) {}
}
