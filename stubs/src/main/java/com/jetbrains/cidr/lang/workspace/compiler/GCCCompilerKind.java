// Stand-in for the absent IDE host: the GCC compiler kind.
package com.jetbrains.cidr.lang.workspace.compiler;

public final class GCCCompilerKind extends OCCompilerKind {
  public static final GCCCompilerKind INSTANCE = new GCCCompilerKind();

  private GCCCompilerKind() { super("GCC"); }
}
