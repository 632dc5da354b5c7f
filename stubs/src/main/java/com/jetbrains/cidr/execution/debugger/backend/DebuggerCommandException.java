// Stand-in for the host's API: a debugger command the debugger refused (its error message).
package com.jetbrains.cidr.execution.debugger.backend;

public class DebuggerCommandException extends Exception {
  public DebuggerCommandException(String message) { super(message); }
}
