package com.A.n.n.eap;

import java.util.concurrent.Executor;

/** The component a background task belongs to: runs the task's requests and shows their answers. */
public interface ComponentHost {
  /** Runs the task's requests (off the UI thread). */
  Executor getBackgroundExecutor();

  /** Delivers the answers (on the UI thread). */
  Executor getUiExecutor();
}
