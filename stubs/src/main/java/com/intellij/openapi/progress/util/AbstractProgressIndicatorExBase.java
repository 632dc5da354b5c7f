// Stand-in for the host's API: a progress indicator that is started and stopped.
package com.intellij.openapi.progress.util;

import com.intellij.openapi.progress.ProgressIndicator;

public class AbstractProgressIndicatorExBase extends ProgressIndicator {
  public void start() {}

  public void stop() {}
}
