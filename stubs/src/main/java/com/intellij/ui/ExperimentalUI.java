// Stand-in for the absent IDE host: whether the new UI is on (system property ide.experimental.ui, default off).
package com.intellij.ui;

public final class ExperimentalUI {
  public static boolean isNewUI() { return Boolean.getBoolean("ide.experimental.ui"); }
}
