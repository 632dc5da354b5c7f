// Stand-in for the absent IDE host: what a run or debug session was started from.
package com.intellij.execution.configurations;

public interface RunProfile {
  String getName();
}
