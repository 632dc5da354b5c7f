// Stand-in for the host's API: the tests' bridge from the CMake build calls to an execution result arriving later.
package com.jetbrains.cidr.cpp.cmake;

import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.task.ProjectTaskContext;
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration;
import com.jetbrains.cidr.cpp.execution.build.CMakeBuild;
import com.jetbrains.cidr.execution.ExecutionResult;
import com.jetbrains.cidr.execution.build.CidrBuildResult;

import java.util.concurrent.Callable;

public final class CoroutineHelperKt {
  private CoroutineHelperKt() {}

  /** Runs the build call on a pooled thread; its result (or failure) completes the execution result. */
  public static ExecutionResult<CidrBuildResult> wrap(Callable<CidrBuildResult> build) {
    ExecutionResult<CidrBuildResult> result = new ExecutionResult<>();
    new Thread(() -> {
      try {
        result.complete(build.call());
      }
      catch (Throwable e) {
        result.completeExceptionally(e);
      }
    }, "CMake build").start();
    return result;
  }

  public static ExecutionResult<CidrBuildResult> compileSingleFile(Project project, VirtualFile file, VirtualFile originalFile,
                                                                   CMakeAppRunConfiguration.BuildAndRunConfigurations configurations,
                                                                   String title, ProcessListener listener, ProjectTaskContext context) {
    return wrap(() -> CMakeBuild.compileFile(project, configurations, file.getName(), file, context, listener));
  }
}
