// Stand-in for the host's API: the outcome of an action that finishes later: done or rejected (no one waits on it here).
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
  public static final ActionCallback REJECTED = new ActionCallback();

  public ActionCallback() {}

  public void setDone() {}

  public void setRejected() {}

}
