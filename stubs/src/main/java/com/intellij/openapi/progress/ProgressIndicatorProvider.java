// Stand-in for the host's API: the progress indicator of the current thread.
package com.intellij.openapi.progress;

public final class ProgressIndicatorProvider {
  public static ProgressIndicator getGlobalProgressIndicator() { return ProgressManager.getInstance().getProgressIndicator(); }
}
