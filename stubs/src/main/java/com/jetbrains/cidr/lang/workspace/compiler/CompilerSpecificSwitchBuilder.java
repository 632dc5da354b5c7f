// Stand-in for the absent IDE host: a compiler's translation of generic compile settings into its switches.
package com.jetbrains.cidr.lang.workspace.compiler;

import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.OCLanguageStandard;
import com.jetbrains.cidr.lang.toolchains.CidrSwitchBuilder;
import com.jetbrains.cidr.lang.toolchains.CidrCompilerSwitches;

import java.util.List;

public abstract class CompilerSpecificSwitchBuilder {
  private final CidrSwitchBuilder myBuilder;

  protected CompilerSpecificSwitchBuilder(CidrSwitchBuilder builder) {
    myBuilder = builder;
  }

  public CompilerSpecificSwitchBuilder withSwitch(String s) {
    myBuilder.addSingle(s);
    return this;
  }

  public CompilerSpecificSwitchBuilder withSysroot(String path) { return withSwitch("--sysroot=" + path); }

  public CompilerSpecificSwitchBuilder withTarget(String target) { return withSwitch("--target=" + target); }

  /** Search paths as POSIX compilers write them (the GCC-style builder writes no others). */
  public CompilerSpecificSwitchBuilder withPosixSearchPathFlags() { return this; }

  public CidrCompilerSwitches build() { return myBuilder.build(); }

  public List<String> buildRaw() { return myBuilder.getArgs(); }

  public List<String> getArgs() {
    return myBuilder.getArgs();
  }

  public abstract CompilerSpecificSwitchBuilder withLanguageKind(OCLanguageKind kind);
  public abstract CompilerSpecificSwitchBuilder withSystemIncludePath(String path);
  public abstract CompilerSpecificSwitchBuilder withIncludePath(String path);
  public abstract CompilerSpecificSwitchBuilder withNoStdInc();
  public abstract CompilerSpecificSwitchBuilder withFrameworkSearchPath(String path);
  public abstract CompilerSpecificSwitchBuilder withSystemFrameworkSearchPath(String path);
  public abstract CompilerSpecificSwitchBuilder withForceInclude(String file);
  public abstract CompilerSpecificSwitchBuilder withQuoteIncludePath(String path);
  public abstract CompilerSpecificSwitchBuilder withMacro(String name, String value);
  public abstract CompilerSpecificSwitchBuilder withMacro(String name);
  public abstract CompilerSpecificSwitchBuilder withUndefMacro(String macro);
  public abstract CompilerSpecificSwitchBuilder withDebugInfo(int level);
  public abstract CompilerSpecificSwitchBuilder withDisableOptimization();
  public abstract CompilerSpecificSwitchBuilder withOptimizationLevel(int level);
  public abstract CompilerSpecificSwitchBuilder withLanguageStandard(OCLanguageStandard standard);
  public abstract CompilerSpecificSwitchBuilder withSyntaxOnly();
  public abstract CompilerSpecificSwitchBuilder withExecutable(String file);
  public abstract CompilerSpecificSwitchBuilder withResponseFile(String file);
  public abstract CompilerSpecificSwitchBuilder withObjectFile(String file);
}
