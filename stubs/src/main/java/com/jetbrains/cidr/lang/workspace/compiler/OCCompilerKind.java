// Stand-in for the absent IDE host: a kind of C/C++ compiler.
package com.jetbrains.cidr.lang.workspace.compiler;

public abstract class OCCompilerKind {
  private final String name;

  protected OCCompilerKind(String name) { this.name = name; }

  @Override
  public String toString() { return name; }
}
