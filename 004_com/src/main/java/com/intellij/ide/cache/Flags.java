package com.intellij.ide.cache;

/** The JSON dispatcher's name for the flow guards ({@link FlowGuard}). */
final class Flags {
  private Flags() {
  }

  static String[] names() {
    return FlowGuard.guards();
  }

  static String[] getStrings() {
    return FlowGuard.guards();
  }
}
