// Stand-in for the absent IDE host: the Clang compiler kind.
package com.jetbrains.cidr.lang.workspace.compiler;

public final class ClangCompilerKind extends OCCompilerKind {
  public static final ClangCompilerKind INSTANCE = new ClangCompilerKind();

  private ClangCompilerKind() { super("Clang"); }
}
