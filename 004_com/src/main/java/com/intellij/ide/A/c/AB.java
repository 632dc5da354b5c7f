package com.intellij.ide.A.c;

import com.intellij.ide.cache.FlowGuard;

/** The licence check's name for the flow guards ({@link FlowGuard}); the base of a session's licence checks ({@link AK}, {@link AV}). */
public abstract class AB {
  protected AB() {
  }

  public static String[] A_21() {
    return FlowGuard.guards();
  }
}
