// Stand-in for the absent IDE host: runs tasks on the calling thread with a fresh indicator, then their onSuccess; a task's failure is logged.
package com.intellij.openapi.progress;

public class ProgressManager {
  private static final ProgressManager INSTANCE = new ProgressManager();
  private static final ThreadLocal<ProgressIndicator> CURRENT = new ThreadLocal<>();

  public static ProgressManager getInstance() { return INSTANCE; }

  public static void checkCanceled() {
    ProgressIndicator indicator = CURRENT.get();
    if (indicator != null) indicator.checkCanceled();
  }

  public ProgressIndicator getProgressIndicator() { return CURRENT.get(); }

  public void run(Task task) {
    ProgressIndicator indicator = new ProgressIndicator();
    indicator.setText(task.getTitle());
    ProgressIndicator previous = CURRENT.get();
    CURRENT.set(indicator);
    try {
      task.run(indicator);
      task.onSuccess();
    }
    catch (ProcessCanceledException ignored) {
    }
    catch (Exception e) {
      com.intellij.openapi.diagnostic.Logger.getInstance(ProgressManager.class).error(task.getTitle(), e);
    }
    finally {
      CURRENT.set(previous);
    }
  }

  /** Runs the process with the indicator as the current one. */
  public void runProcess(Runnable process, ProgressIndicator indicator) {
    ProgressIndicator previous = CURRENT.get();
    CURRENT.set(indicator);
    try {
      process.run();
    }
    finally {
      CURRENT.set(previous);
    }
  }
}
