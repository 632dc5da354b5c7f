// Stand-in for the absent IDE host: the run state of a CMake debug session. The CMake debugger runs the local cmake,
// so only toolchains on this machine are supported.
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains;

public class CMakeRunProfileState implements RunProfileState {
  private final ExecutionEnvironment environment;

  public CMakeRunProfileState(ExecutionEnvironment environment) { this.environment = environment; }

  public ExecutionEnvironment getEnvironment() { return environment; }

  /** The CMake configuration's process is not started here. */
  @Override
  public com.intellij.execution.ExecutionResult execute(com.intellij.execution.Executor executor, com.intellij.execution.runners.ProgramRunner<?> runner) {
    return null;
  }

  public static boolean isSupportedToolchain(CPPToolchains.Toolchain toolchain) {
    return toolchain != null && !toolchain.getToolSet().getKind().isRemoteLike();
  }
}
