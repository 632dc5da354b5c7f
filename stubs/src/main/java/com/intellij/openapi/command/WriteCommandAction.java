// Stand-in for the absent IDE host: a named, undoable write command; here it runs at once.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ThrowableComputable;

public final class WriteCommandAction {
  private WriteCommandAction() { }

  public static Builder writeCommandAction(Project project) { return new Builder(); }

  public static final class Builder {
    public Builder withName(String name) { return this; }

    public Builder withUndoConfirmationPolicy(UndoConfirmationPolicy policy) { return this; }

    public <R, E extends Throwable> R compute(ThrowableComputable<R, E> action) throws E { return action.compute(); }
  }

  public static void runWriteCommandAction(Project project, Runnable command) { command.run(); }
}
