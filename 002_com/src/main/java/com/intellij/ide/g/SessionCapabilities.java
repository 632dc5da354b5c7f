package com.intellij.ide.g;

/**
 * What an account session supports: JetBrains-ticket (jtx) licences and licence updates.
 */
public interface SessionCapabilities {
  boolean hasJtxSupport(byte keyHigh, long keyLow);

  boolean hasUpdateSupport(long key);
}
