// Stand-in for the absent IDE host: writes generic compile settings as GCC/Clang switches (MSVC's /-switches for cl-style compilers).
package com.jetbrains.cidr.lang.workspace.compiler;

import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.OCLanguageStandard;
import com.jetbrains.cidr.lang.toolchains.CidrSwitchBuilder;

public class GCCSwitchBuilder extends CompilerSpecificSwitchBuilder {
  private final boolean msvc;

  public GCCSwitchBuilder(CidrSwitchBuilder builder, boolean msvc) {
    super(builder);
    this.msvc = msvc;
  }

  private CompilerSpecificSwitchBuilder with(String gcc, String cl) { return withSwitch(msvc ? cl : gcc); }

  @Override public CompilerSpecificSwitchBuilder withLanguageKind(OCLanguageKind kind) { return this; }
  @Override public CompilerSpecificSwitchBuilder withSystemIncludePath(String path) { return with("-isystem" + path, "/external:I" + path); }
  @Override public CompilerSpecificSwitchBuilder withIncludePath(String path) { return with("-I" + path, "/I" + path); }
  @Override public CompilerSpecificSwitchBuilder withNoStdInc() { return with("-nostdinc", "/X"); }
  @Override public CompilerSpecificSwitchBuilder withFrameworkSearchPath(String path) { return withSwitch("-F" + path); }
  @Override public CompilerSpecificSwitchBuilder withSystemFrameworkSearchPath(String path) { return withSwitch("-iframework" + path); }
  @Override public CompilerSpecificSwitchBuilder withForceInclude(String file) { return msvc ? withSwitch("/FI" + file) : withSwitch("-include").withSwitch(file); }
  @Override public CompilerSpecificSwitchBuilder withQuoteIncludePath(String path) { return with("-iquote" + path, "/I" + path); }
  @Override public CompilerSpecificSwitchBuilder withMacro(String name, String value) { return with("-D" + name + "=" + value, "/D" + name + "=" + value); }
  @Override public CompilerSpecificSwitchBuilder withMacro(String name) { return with("-D" + name, "/D" + name); }
  @Override public CompilerSpecificSwitchBuilder withUndefMacro(String macro) { return with("-U" + macro, "/U" + macro); }
  @Override public CompilerSpecificSwitchBuilder withDebugInfo(int level) { return with("-g" + level, "/Zi"); }
  @Override public CompilerSpecificSwitchBuilder withDisableOptimization() { return with("-O0", "/Od"); }
  @Override public CompilerSpecificSwitchBuilder withOptimizationLevel(int level) { return with("-O" + level, "/O" + level); }
  @Override public CompilerSpecificSwitchBuilder withLanguageStandard(OCLanguageStandard standard) { return this; }
  @Override public CompilerSpecificSwitchBuilder withSyntaxOnly() { return with("-fsyntax-only", "/Zs"); }
  @Override public CompilerSpecificSwitchBuilder withExecutable(String file) { return with("-o" + file, "/Fe" + file); }
  @Override public CompilerSpecificSwitchBuilder withResponseFile(String file) { return withSwitch("@" + file); }
  @Override public CompilerSpecificSwitchBuilder withObjectFile(String file) { return with("-o" + file, "/Fo" + file); }
}
