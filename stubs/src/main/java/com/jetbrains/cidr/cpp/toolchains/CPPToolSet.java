// Stand-in for the absent IDE host: a toolset of a toolchain, of one kind.
package com.jetbrains.cidr.cpp.toolchains;

public class CPPToolSet {
  public enum Kind { MINGW, CYGWIN, MSVC, WSL, SYSTEM, REMOTE, DOCKER, SSH }

  private final Kind kind;

  public CPPToolSet(Kind kind) { this.kind = kind; }

  public Kind getKind() { return kind; }

  /** Separator of path lists on the machine the tools run on (here, this machine). */
  public char getPathSeparator() { return java.io.File.pathSeparatorChar; }
}
