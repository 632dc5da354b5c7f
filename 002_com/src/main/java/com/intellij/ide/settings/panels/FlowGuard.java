package com.intellij.ide.settings.panels;

/** The flag bits the share settings panel checks before its optional steps. */
final class FlowGuard {
  private FlowGuard() {
  }

  /** The settings panels' flag bits (none set; never null). */
  static int[] current() {
    return new int[0];
  }
}
