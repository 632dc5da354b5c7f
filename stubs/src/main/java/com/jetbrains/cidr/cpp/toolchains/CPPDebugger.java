// Stand-in for the host's API: a debugger of a toolchain: its kind and executable.
package com.jetbrains.cidr.cpp.toolchains;

public class CPPDebugger {
  public enum Kind { BUNDLED_GDB, BUNDLED_LLDB, CUSTOM_GDB, CUSTOM_LLDB }

  private final Kind kind;
  private final String path;

  private CPPDebugger(Kind kind, String path) {
    this.kind = kind;
    this.path = path;
  }

  public static CPPDebugger create(Kind kind, String path) { return new CPPDebugger(kind, path); }

  public Kind getKind() { return kind; }

  public String getGdbExecutablePath() { return path; }

  public static CPPDebugger bundledLldb() { return create(Kind.BUNDLED_LLDB, "lldb"); }

  public static CPPDebugger customLldb(String path) { return create(Kind.CUSTOM_LLDB, path); }
}
