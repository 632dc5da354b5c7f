package com.intellij.ide.A.c;

import com.intellij.ide.cache.FlowGuard;

/** The licence check's name for the flow guards ({@link FlowGuard}). */
public final class AB {
  private AB() {
  }

  public static String[] A_21() {
    return FlowGuard.guards();
  }
}
