package com.intellij.ide.plugin.info;

/** Whether the plugin help checks run (always) and whether their argument checks are strict (always). */
final class ControlFlags {
  static boolean isActive() {
    return true;
  }

  static boolean isStrict() {
    return true;
  }
}
