// Stand-in for the absent IDE host: a toolset of a toolchain, of one kind.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import java.util.List;

public class CPPToolSet {
  public enum Kind {
    MINGW, CYGWIN, MSVC, WSL, SYSTEM, SYSTEM_UNIX_TOOLSET, SYSTEM_WINDOWS_TOOLSET, REMOTE, DOCKER, SSH;

    /** Tools that run on another machine (or a container or WSL) than this one. */
    public boolean isRemoteLike() { return this == WSL || this == REMOTE || this == DOCKER || this == SSH; }
  }

  /** A separator of path lists; prints as its character. */
  public enum PathSeparator {
    COLON(':'), SEMICOLON(';');

    private final char myChar;

    PathSeparator(char c) { myChar = c; }

    public char getChar() { return myChar; }

    @Override
    public String toString() { return String.valueOf(myChar); }
  }

  private final Kind kind;

  public CPPToolSet(Kind kind) { this.kind = kind; }

  public Kind getKind() { return kind; }

  public boolean isMSVC() { return kind == Kind.MSVC; }

  public boolean isDocker() { return kind == Kind.DOCKER; }

  /** Separator of path lists on the machine the tools run on (here, this machine). */
  public PathSeparator getPathSeparator() { return java.io.File.pathSeparatorChar == ';' ? PathSeparator.SEMICOLON : PathSeparator.COLON; }

  /** Passes this machine's PATH on to the command line. */
  public void prepareEnvironment(GeneralCommandLine commandLine, CidrToolEnvironment.PrepareFor prepareFor, List<String> problems) {
    String path = System.getenv("PATH");
    if (path != null) commandLine.getEnvironment().putIfAbsent("PATH", path);
  }

  @Override
  public String toString() { return kind.toString(); }

  /** One option of a tool set as the toolchain gives it (e.g. MSVC's architecture). */
  public static class Option {
    private final String value;

    public Option(String value) { this.value = value; }

    public String getValue() { return value; }

    @Override
    public String toString() { return value; }
  }
}
