// Stand-in for the host's API: what a compiler reports about itself for given switches (its defines and features), kept per switches; the query itself is the host's, so a result here holds nothing.
package com.jetbrains.cidr.lang.workspace.compiler;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.toolchains.CidrCompilerSwitches;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import com.jetbrains.cidr.lang.workspace.OCWorkspaceInterner;
import java.io.File;

public class CompilerInfoCache {
  /** A compiler's answer (nothing reads it here). */
  public static final class Result {}

  public Result getCompilerInfo(Project project, OCLanguageKind kind, CidrCompilerSwitches switches, OCCompilerKind compilerKind,
                                File compilerExecutable, File workingDirectory, CidrToolEnvironment environment, OCWorkspaceInterner interner) {
    return new Result();
  }
}
