// Stand-in for the host's API: a compiler of no known kind.
package com.jetbrains.cidr.lang.workspace.compiler;

public final class UnknownCompilerKind extends OCCompilerKind {
  public static final UnknownCompilerKind INSTANCE = new UnknownCompilerKind();

  private UnknownCompilerKind() { super("Unknown"); }
}
