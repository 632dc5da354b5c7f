// Stand-in for the host's API: runs a profile's state for an executor.
package com.intellij.execution.runners;

public interface ProgramRunner<Settings> {
  String getRunnerId();
}
