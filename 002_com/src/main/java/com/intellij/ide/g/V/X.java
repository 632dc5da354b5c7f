package com.intellij.ide.g.V;

import com.intellij.ide.g.g.AQ;

/**
 * A licensing source as the g.V code reads it: its provider's result, its delegate, and its description.
 */
public interface X {
  AQ A_3(long flags);

  AC A_4(long flags);

  String A(byte flags, long stamp);
}
