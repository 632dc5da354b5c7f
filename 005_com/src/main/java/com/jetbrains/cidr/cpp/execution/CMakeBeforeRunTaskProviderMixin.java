/*
 * Builds CMake targets as a before-run step for CLion run configurations. executeTask unwraps a
 * wrapping configuration to its peer, resolves the build and run configurations for the
 * environment's execution target, lets the task adjust them through
 * convertBuildAndRunConfigurations, and then blocks on the future returned by executeCMakeTask.
 * Implementors must supply only executeCMakeTask; the other steps are overridable defaults. Any
 * failure along the way yields false.
 */
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.BeforeRunTask;
import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.WrappingRunConfiguration;
import com.intellij.execution.impl.ExecutionManagerImpl;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ExecutionUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.task.ProjectTaskContext;
import com.jetbrains.cidr.cpp.CPPLog;
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration.BuildAndRunConfigurations;
import com.jetbrains.cidr.cpp.execution.build.CLionBuildUtil;
import com.jetbrains.cidr.execution.BuildConfigurationProblems;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CMakeBeforeRunTaskProviderMixin<T extends BeforeRunTask> {
  default boolean executeTask(DataContext context, @NotNull final RunConfiguration configuration, @NotNull final ExecutionEnvironment env, @NotNull final T task) {
    // A wrapping configuration is replaced by its peer, so the CLion checks and lookups below see
    // the underlying configuration.
    final RunConfiguration base =
      configuration instanceof WrappingRunConfiguration<?> ? ((WrappingRunConfiguration<?>)configuration).getPeer() : configuration;
    CPPLog.LOG.assertTrue(base instanceof CLionRunConfiguration);
    final CLionRunConfiguration<?, ?> runConfiguration = (CLionRunConfiguration<?, ?>)base;
    final Project project = base.getProject();
    final ExecutionTarget target = env.getExecutionTarget();

    BuildAndRunConfigurations buildAndRunConfigurations = getBuildAndRunConfigurations(runConfiguration, env, target);
    if (buildAndRunConfigurations == null) {
      return false;
    }

    buildAndRunConfigurations = convertBuildAndRunConfigurations(buildAndRunConfigurations, task);

    final Object sessionId = ExecutionManagerImpl.EXECUTION_SESSION_ID_KEY.get(env);
    // The context gets the original, possibly wrapped, configuration rather than the unwrapped
    // peer, along with the session id.
    final ProjectTaskContext taskContext = new ProjectTaskContext(sessionId, configuration);

    try {
      // Blocks the calling thread until the CMake task's future completes.
      return executeCMakeTask(project, buildAndRunConfigurations, taskContext).get();
    }
    catch (InterruptedException | CancellationException | ExecutionException ignore) {
      return false;
    }
  }

  @Nullable
  default BuildAndRunConfigurations getBuildAndRunConfigurations(@NotNull CLionRunConfiguration<?, ?> configuration, @NotNull ExecutionEnvironment env, @NotNull ExecutionTarget target) {
    final BuildConfigurationProblems problems = new BuildConfigurationProblems();
    final BuildAndRunConfigurations buildAndRunConfigurations = CMakeRunConfigurationUtil.getBuildAndRunConfigurations(configuration, target, problems, false);
    if (buildAndRunConfigurations == null) {
      // When resolution fails without recorded problems, null is returned without reporting an
      // execution error.
      if (problems.hasProblems()) {
        ExecutionUtil.handleExecutionError(env, new com.intellij.execution.ExecutionException(problems.getHtmlProblems()));
      }
      return null;
    }
    // Attaches the run settings under the before-run key on the returned configurations.
    buildAndRunConfigurations.putUserData(CLionBuildUtil.BEFORE_RUN_TASK_CONFIGURATION, env.getRunnerAndConfigurationSettings());
    return buildAndRunConfigurations;
  }

  @NotNull
  default BuildAndRunConfigurations convertBuildAndRunConfigurations(@NotNull BuildAndRunConfigurations buildAndRunConfigurations, @NotNull T task) {
    return buildAndRunConfigurations;
  }

  /**
   * Only abstract member; its future's Boolean becomes executeTask's result.
   */
  @NotNull
  Future<Boolean> executeCMakeTask(@NotNull Project project, @NotNull BuildAndRunConfigurations buildAndRunConfigurations, @NotNull ProjectTaskContext taskContext);
}
