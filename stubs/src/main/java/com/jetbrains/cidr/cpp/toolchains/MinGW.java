// Stand-in for the absent IDE host: the MinGW tool set.
package com.jetbrains.cidr.cpp.toolchains;

import java.io.File;

public class MinGW extends CPPToolSetWithHome {
  public MinGW(File home) { super(Kind.MINGW, home); }

  /** A 64-bit MinGW-w64 installation holds a mingw64 directory or an x86_64-w64-mingw32 target directory. */
  public boolean isMinGW64() {
    return getSubFile("mingw64").isDirectory() || getSubFile("x86_64-w64-mingw32").isDirectory();
  }
}
