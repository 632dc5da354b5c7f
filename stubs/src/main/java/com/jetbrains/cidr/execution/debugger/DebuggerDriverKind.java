// Stand-in for the host's API: the kinds of debugger driver (GDB, LLDB), by the driver class each runs.
package com.jetbrains.cidr.execution.debugger;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;

public enum DebuggerDriverKind {
  GDB("GDB", "GDBDriver"),
  LLDB("LLDB", "LLDBDriver");

  private final String myName;
  private final String myDriverClassName;

  DebuggerDriverKind(String name, String driverClassName) {
    myName = name;
    myDriverClassName = driverClassName;
  }

  public String getName() { return myName; }

  /** Fails unless the driver is this kind's driver. */
  public void checkDriverClass(DebuggerDriver driver) {
    for (Class<?> c = driver == null ? null : driver.getClass(); c != null; c = c.getSuperclass()) {
      if (c.getSimpleName().equals(myDriverClassName)) return;
    }
    throw new AssertionError("Expected a " + myDriverClassName + ", got " + (driver == null ? null : driver.getClass().getName()));
  }
}
