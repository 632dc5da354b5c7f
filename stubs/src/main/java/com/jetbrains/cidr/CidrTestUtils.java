// Stand-in for the absent IDE host: test utilities; whether the C/C++ language backend runs (system property `cidr.test.radler`).
package com.jetbrains.cidr;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.task.ProjectTaskManager;
import com.intellij.util.Consumer;
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.CidrRunConfiguration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

public final class CidrTestUtils {
  public static boolean hasRadler() { return Boolean.getBoolean("cidr.test.radler"); }

  /** Whether the Kotlin Multiplatform plugin runs (system property `cidr.test.kmp`). */
  /** Writes the threads' stacks to a file named after the test (in the temporary directory); the file's path. */
  public static java.nio.file.Path publishThreadDump(String testName) {
    StringBuilder dump = new StringBuilder();
    for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      dump.append('"').append(e.getKey().getName()).append("\" ").append(e.getKey().getState()).append('\n');
      for (StackTraceElement element : e.getValue()) dump.append("\tat ").append(element).append('\n');
      dump.append('\n');
    }
    try {
      java.nio.file.Path file = java.nio.file.Files.createTempFile("threadDump-" + testName, ".txt");
      java.nio.file.Files.writeString(file, dump);
      return file;
    }
    catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }

  public static boolean hasKMP() { return Boolean.getBoolean("cidr.test.kmp"); }

  /** Runs the block; roots are updated at once here, so there is nothing more to wait for. */
  public static <T, E extends Throwable> T waitForRootsUpdated(Disposable parent, ThrowableComputable<T, E> block) throws E {
    return block.compute();
  }

  /** Closes the build tool window and answers the text it showed; no tool window is here, so none. */
  public static String disposeBuildToolWindow(Project project, Disposable parent) { return ""; }

  /** Runs the task through the project's task manager; answers whether it passed (not aborted, no errors) and how it ended. */
  public static Pair<Boolean, String> executeProjectTask(Project project, Disposable parent,
                                                         BiConsumer<ProjectTaskManager, java.util.function.Consumer<ProjectTaskManager.Result>> taskExecutor)
    throws Exception {
    CompletableFuture<ProjectTaskManager.Result> done = new CompletableFuture<>();
    taskExecutor.accept(ProjectTaskManager.getInstance(project), done::complete);
    ProjectTaskManager.Result result = done.get(5, TimeUnit.MINUTES);
    boolean passed = !result.isAborted() && !result.hasErrors();
    return Pair.create(passed, result.isAborted() ? "aborted" : result.hasErrors() ? "errors" : "success");
  }

  /** A run configuration of the type, set up with the target data and the configurator, added to the project. */
  public static RunnerAndConfigurationSettings createRunConfiguration(String name, ConfigurationTypeBase type,
                                                                      BuildTargetAndConfigurationData data, boolean temporary,
                                                                      boolean shared, Project project,
                                                                      Consumer<CidrRunConfiguration<?, ?>> configurator) {
    RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    var factory = type.getFactory();
    RunnerAndConfigurationSettings settings = runManager.createConfiguration(factory.createTemplateConfiguration(project), factory);
    settings.setName(name);
    return createRunConfiguration(settings, data, temporary, shared, project, configurator);
  }

  public static RunnerAndConfigurationSettings createRunConfiguration(RunnerAndConfigurationSettings settings,
                                                                      BuildTargetAndConfigurationData data, boolean temporary,
                                                                      boolean shared, Project project,
                                                                      Consumer<CidrRunConfiguration<?, ?>> configurator) {
    if (settings.getConfiguration() instanceof CidrRunConfiguration<?, ?> configuration) {
      if (data != null) configuration.setTargetAndConfigurationData(data);
      if (configurator != null) configurator.consume(configuration);
    }
    RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    runManager.addConfiguration(settings);
    runManager.setSelectedConfiguration(settings);
    return settings;
  }

  /** Text written with a margin: each line's leading blanks up to and with "|" are dropped, blank first and last lines too. */
  public static String trimMargin(String text) {
    java.util.List<String> lines = new java.util.ArrayList<>(java.util.Arrays.asList(text.split("\n", -1)));
    if (!lines.isEmpty() && lines.get(0).isBlank()) lines.remove(0);
    if (!lines.isEmpty() && lines.get(lines.size() - 1).isBlank()) lines.remove(lines.size() - 1);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < lines.size(); i++) {
      String line = lines.get(i);
      String stripped = line.stripLeading();
      out.append(stripped.startsWith("|") ? stripped.substring(1) : line);
      if (i < lines.size() - 1) out.append('\n');
    }
    return out.toString();
  }
}
