// Stand-in for the host's API: a run configuration whose program reads its standard input from a file.
package com.jetbrains.cidr.execution.debugger;

public interface RunConfigurationWithInputRedirectionSupport {
  void setInput(String path);

  /** The file the program reads its input from; null: none. */
  String getInput();
}
