// Stand-in for the host's API: a native toolchain made of one debugger.
package com.jetbrains.cidr.cpp.toolchains;

public class TrivialNativeToolchain {
  private final CPPDebugger debugger;

  private TrivialNativeToolchain(CPPDebugger debugger) { this.debugger = debugger; }

  public static TrivialNativeToolchain forDebugger(CPPDebugger debugger) { return new TrivialNativeToolchain(debugger); }

  public CPPDebugger getDebugger() { return debugger; }
}
