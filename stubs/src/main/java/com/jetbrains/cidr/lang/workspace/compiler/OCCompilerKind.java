// Stand-in for the absent IDE host: a kind of C/C++ compiler.
package com.jetbrains.cidr.lang.workspace.compiler;

public abstract class OCCompilerKind {
  private final String name;

  protected OCCompilerKind(String name) { this.name = name; }

  @Override
  public String toString() { return name; }

  /** The builder writing this compiler's switches. */
  public CompilerSpecificSwitchBuilder getSwitchBuilder(com.jetbrains.cidr.lang.toolchains.CidrSwitchBuilder builder) {
    return new GCCSwitchBuilder(builder, this instanceof MSVCCompilerKind || this instanceof ClangClCompilerKind);
  }

  /** The flags with precompiled-header switches made fit for this compiler (here: kept as they are). */
  public java.util.List<String> fixPchSwitches(java.util.List<String> flags) { return flags; }
}
