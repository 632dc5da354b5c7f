// Stand-in for the host's API: the stepping commands a stepping scenario file drives, and the stack it checks.
package com.jetbrains.cidr.execution.debugger;

public interface DSLDebuggerCommands {
  void stepInto() throws Exception;

  void stepOut() throws Exception;

  void stepOver() throws Exception;

  void end() throws Exception;

  String getStack();
}
