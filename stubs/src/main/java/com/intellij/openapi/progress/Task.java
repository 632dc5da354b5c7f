// Stand-in for the absent IDE host: a task run with a progress indicator.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
  protected final Project myProject;
  protected final String myTitle;

  protected Task(Project project, String title) {
    myProject = project;
    myTitle = title;
  }

  public String getTitle() { return myTitle; }

  public Project getProject() { return myProject; }

  public abstract void run(ProgressIndicator indicator);

  /** Called once run() returned normally. */
  public void onSuccess() { }

  /** Runs the task (here at once, on the calling thread). */
  public void queue() { ProgressManager.getInstance().run(this); }

  public abstract static class Backgroundable extends Task {
    private final boolean canBeCancelled;

    public Backgroundable(Project project, String title, boolean canBeCancelled) {
      super(project, title);
      this.canBeCancelled = canBeCancelled;
    }

    public Backgroundable(Project project, String title) { this(project, title, true); }

    public boolean isCancellable() { return canBeCancelled; }
  }

}
