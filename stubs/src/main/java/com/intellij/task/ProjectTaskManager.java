// Stand-in for the host's API: runs project tasks; no task runner is here, so each run ends at once, aborted.
package com.intellij.task;

import com.intellij.openapi.project.Project;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class ProjectTaskManager {
  public interface Result {
    boolean isAborted();

    boolean hasErrors();
  }

  public static final class TaskPromise {
    private final CompletableFuture<Result> future;

    TaskPromise(CompletableFuture<Result> future) { this.future = future; }

    public TaskPromise onProcessed(Consumer<? super Result> handler) {
      future.thenAccept(handler);
      return this;
    }
  }

  private final Project project;

  public ProjectTaskManager(Project project) { this.project = project; }

  public static ProjectTaskManager getInstance(Project project) { return project.getService(ProjectTaskManager.class); }

  public TaskPromise run(ProjectTask task) {
    return new TaskPromise(CompletableFuture.completedFuture(new Result() {
      @Override
      public boolean isAborted() { return true; }

      @Override
      public boolean hasErrors() { return false; }
    }));
  }
}
