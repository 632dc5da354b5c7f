package com.intellij.ide.remote2;

/** The state a client session resolves; controlFlags() lists its flag bits (none set). */
public interface HelpResult {
  static int[] controlFlags() {
    return new int[0];
  }
}
