// Stand-in for the host's API: a progress manager that runs a background task on a pooled thread.
package com.intellij.openapi.progress.impl;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class CoreProgressManager extends ProgressManager {
  public Future<?> runProcessWithProgressAsynchronously(Task.Backgroundable task) {
    return CompletableFuture.runAsync(() -> task.run(new ProgressIndicator()));
  }
}
