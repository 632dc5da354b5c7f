// Stand-in for the host's API: a GDB executable of a toolchain.
package com.jetbrains.cidr.cpp.toolchains;

import java.io.File;

public class GDB {
  private final File executable;

  public GDB(File executable) { this.executable = executable; }

  public File getExecutable() { return executable; }
}
