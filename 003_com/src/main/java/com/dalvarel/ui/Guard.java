package com.dalvarel.ui;

import javax.swing.JButton;
import javax.swing.JComponent;

/** A dialog panel with an input field that it lays out in its constructor and focuses first. */
abstract class Guard<T> extends BasePanel<T> {
  private JComponent input;

  Guard(T component) { super(component); }

  @Override
  void initLayout(long key) {}

  /** The input the dialog focuses when the panel shows. */
  void registerInput(JComponent input) { this.input = input; }

  JComponent getPreferredFocusedComponent() { return input; }

  /** A second action button; none unless a subclass offers one. */
  JButton createOptionalButton(char keyHigh, int keyMid, int keyLow) { return null; }
}
