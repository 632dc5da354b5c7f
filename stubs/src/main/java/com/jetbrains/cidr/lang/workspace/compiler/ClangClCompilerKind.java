// Stand-in for the absent IDE host: the clang-cl compiler kind.
package com.jetbrains.cidr.lang.workspace.compiler;

public final class ClangClCompilerKind extends OCCompilerKind {
  public static final ClangClCompilerKind INSTANCE = new ClangClCompilerKind();

  private ClangClCompilerKind() { super("clang-cl"); }
}
