// Stand-in for the host's API: the progress manager; a test switch makes every check for cancellation count.
package com.intellij.openapi.progress.impl;

public class ProgressManagerImpl extends CoreProgressManager {
  public static void __testWhileAlwaysCheckingCanceled(Runnable runnable) { runnable.run(); }
}
