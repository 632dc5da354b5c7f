// Stand-in for the host's API: the outcome of an action that finishes later: done or rejected.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback(true);
  public static final ActionCallback REJECTED = new ActionCallback(false);

  private Boolean done;

  public ActionCallback() {}

  private ActionCallback(boolean done) { this.done = done; }

  public void setDone() { if (done == null) done = true; }

  public void setRejected() { if (done == null) done = false; }

  public boolean isDone() { return Boolean.TRUE.equals(done); }

}
