// Stand-in for the absent IDE host: the environment of a toolchain.
package com.jetbrains.cidr.cpp.toolchains;

public class CPPEnvironment {
  private final CPPToolSet toolSet;

  public CPPEnvironment(CPPToolSet toolSet) { this.toolSet = toolSet; }

  public CPPToolSet getToolSet() { return toolSet; }
}
