package com.intellij.ide.A.D.c;

import javax.swing.JPanel;

/** A licence dialog panel over its model; it lays out its content panel. */
abstract class f<T> extends JPanel {
  final T model;

  f(long key, T model) {
    this.model = model;
  }

  abstract JPanel A_5(int keyHigh, byte keyMid, int keyLow);
}
