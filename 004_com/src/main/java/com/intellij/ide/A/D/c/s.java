package com.intellij.ide.A.D.c;

import com.intellij.ide.A.D.A5;

/** Builds a licence entry's component for a panel (its steps are called through member ids). */
class s {
  private final A5 controller;

  s(long key, A5 controller) {
    this.controller = controller;
  }
}
