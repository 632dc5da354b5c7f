// Stand-in for the host's API: what a compiler reports about itself for given switches (its defines and features), kept per switches; the query itself is the host's, so a result here holds what was asked and no defines.
package com.jetbrains.cidr.lang.workspace.compiler;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.toolchains.CidrCompilerSwitches;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import com.jetbrains.cidr.lang.workspace.OCWorkspaceInterner;
import java.io.File;
import java.util.List;

public class CompilerInfoCache {
  /** A compiler's answer: the kind and executable asked, the switches, and the defines it reported. */
  public static final class Result {
    public final OCCompilerKind compilerKind;
    public final File compilerExecutable;
    public final CidrCompilerSwitches switches;
    public final List<String> defines;

    public Result(OCCompilerKind compilerKind, File compilerExecutable, CidrCompilerSwitches switches, List<String> defines) {
      this.compilerKind = compilerKind;
      this.compilerExecutable = compilerExecutable;
      this.switches = switches;
      this.defines = defines;
    }
  }

  public Result getCompilerInfo(Project project, OCLanguageKind kind, CidrCompilerSwitches switches, OCCompilerKind compilerKind,
                                File compilerExecutable, File workingDirectory, CidrToolEnvironment environment, OCWorkspaceInterner interner) {
    return new Result(compilerKind, compilerExecutable, switches, List.of());
  }
}
