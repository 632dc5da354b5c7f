// Stand-in for the absent IDE host: a toolset of a toolchain, of one kind.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import java.util.List;

public class CPPToolSet {
  public enum Kind { MINGW, CYGWIN, MSVC, WSL, SYSTEM, SYSTEM_UNIX_TOOLSET, SYSTEM_WINDOWS_TOOLSET, REMOTE, DOCKER, SSH }

  private final Kind kind;

  public CPPToolSet(Kind kind) { this.kind = kind; }

  public Kind getKind() { return kind; }

  public boolean isMSVC() { return kind == Kind.MSVC; }

  /** Separator of path lists on the machine the tools run on (here, this machine). */
  public char getPathSeparator() { return java.io.File.pathSeparatorChar; }

  /** Passes this machine's PATH on to the command line. */
  public void prepareEnvironment(GeneralCommandLine commandLine, CidrToolEnvironment.PrepareFor prepareFor, List<String> problems) {
    String path = System.getenv("PATH");
    if (path != null) commandLine.getEnvironment().putIfAbsent("PATH", path);
  }

  @Override
  public String toString() { return kind.toString(); }
}
