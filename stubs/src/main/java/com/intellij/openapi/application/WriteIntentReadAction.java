// Stand-in for the absent IDE host: runs an action under the write-intent lock (one thread here).
package com.intellij.openapi.application;

public final class WriteIntentReadAction {
  public static void run(Runnable action) { action.run(); }
}
