package com.intellij.ide.cache;

/** A value with a name, both read with the caller's key. */
public interface NamedValue {
  String getName(int keyHigh, byte keyMid, int keyLow);

  Object getValue(long key);
}
