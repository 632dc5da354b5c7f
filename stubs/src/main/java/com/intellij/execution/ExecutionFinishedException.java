// Stand-in for the host's API: the process ended before the operation could run.
package com.intellij.execution;

public class ExecutionFinishedException extends ExecutionException {
  public ExecutionFinishedException() { super("Process finished"); }
}
