// Stand-in for the absent IDE host: the compiler, flags and defines a target's sources of one language share.
package com.jetbrains.cidr.cpp.cmake.model;

import java.io.File;
import java.util.List;

public class CMakeConfigurationSettings {
  public final CMakeCompiler compiler;
  public final File compilerExecutable;
  public final List<String> flags;
  public final List<String> defines;

  public CMakeConfigurationSettings(CMakeCompiler compiler, File compilerExecutable, List<String> flags, List<String> defines) {
    this.compiler = compiler;
    this.compilerExecutable = compilerExecutable;
    this.flags = flags;
    this.defines = defines;
  }
}
