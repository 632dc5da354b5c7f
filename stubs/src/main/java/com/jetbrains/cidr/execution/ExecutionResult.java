// Stand-in for the host's API: the result of a build or run, arriving later; waiting for it reports a failure as an
// ExecutionException carrying the cause (a cancellation as itself).
package com.jetbrains.cidr.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.progress.ProcessCanceledException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ExecutionResult<T> {
  private final CompletableFuture<T> future = new CompletableFuture<>();

  public boolean complete(T value) { return future.complete(value); }

  public boolean completeExceptionally(Throwable error) { return future.completeExceptionally(error); }

  public T get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
    try {
      return future.get(timeout, unit);
    }
    catch (java.util.concurrent.ExecutionException e) {
      Throwable cause = e.getCause();
      if (cause instanceof ProcessCanceledException) throw (ProcessCanceledException)cause;
      throw new ExecutionException(String.valueOf(cause.getMessage()), cause);
    }
  }

  /** A result completed with the future. */
  public static <T> ExecutionResult<T> fromCompletableFuture(CompletableFuture<T> future) {
    ExecutionResult<T> result = new ExecutionResult<>();
    future.whenComplete((value, error) -> {
      if (error != null) result.completeExceptionally(error);
      else result.complete(value);
    });
    return result;
  }
}
