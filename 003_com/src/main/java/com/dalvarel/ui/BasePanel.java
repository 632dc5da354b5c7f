package com.dalvarel.ui;

import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import javax.swing.JButton;

/** A transparent panel of a licensing dialog over its model: lays itself out once, then updates when the model changes. */
abstract class BasePanel<T> extends JBPanel<BasePanel<T>> {
  final T component;
  private boolean compact;

  BasePanel(T component) {
    this.component = component;
    ComponentFactory.makeTransparent(this);
  }

  /** Lays the panel out and shows the model's current state. */
  void init(long key) {
    initLayout(key);
    onUpdate(key);
  }

  abstract void initLayout(long key);

  /** Shows the model's current state (nothing to show by default). */
  void onUpdate(long key) {}

  /** The gap between the dialog's edge and the panel's content. */
  int gap() { return JBUI.scale(20); }

  boolean isCompact() { return compact; }

  void setCompact(boolean compact) { this.compact = compact; }

  JButton createButton(String text) {
    JButton button = new JButton(text);
    ComponentFactory.makeTransparent(button);
    return button;
  }

  JButton createActionButton(char keyHigh, String text, Runnable action, int keyMid, int keyLow) {
    JButton button = createButton(text);
    button.addActionListener(e -> action.run());
    return button;
  }
}
