// Stand-in for the host's API: an indicator shown after a delay.
package com.intellij.openapi.progress.util;

public interface ProgressIndicatorWithDelayedPresentation {
  void setDelayInMillis(int delayInMillis);
}
