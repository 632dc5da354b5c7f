package com.intellij.ide.A.D;

/** The licence dialog's own controller over its context. */
class l implements A5 {
  private final V context;

  l(V context, long key) {
    this.context = context;
  }
}
