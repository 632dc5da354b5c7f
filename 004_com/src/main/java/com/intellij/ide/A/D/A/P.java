package com.intellij.ide.A.D.A;

import com.intellij.ide.A.D.Ac;

/** A licence dialog model: it starts from its first state. */
public abstract class P {
  private final Ac initial;

  protected P(long key, Ac initial) {
    this.initial = initial;
  }
}
