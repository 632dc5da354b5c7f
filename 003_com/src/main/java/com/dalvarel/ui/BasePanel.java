package com.dalvarel.ui;

import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import javax.swing.JButton;
import javax.swing.JComponent;

/** A transparent panel of a licensing dialog over its model: lays itself out once, then updates when the model changes. */
abstract class BasePanel<T> extends JBPanel<BasePanel<T>> {
  final T controller;
  private boolean compact;
  private JButton defaultButton;

  BasePanel(T component) {
    this.controller = component;
    ComponentFactory.makeTransparent(this);
  }

  /** Lays the panel out and shows the model's current state. */
  void init(long key) {
    initLayout(key);
    onUpdate(key);
  }

  /** Lays the panel out (panels that do so in their constructors leave this as it is). */
  void initLayout(long key) {}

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

  JButton createCallbackButton(char keyHigh, String text, Runnable action, int keyMid, int keyLow) {
    return createActionButton(keyHigh, text, action, keyMid, keyLow);
  }

  /** The link to the product's purchase page (handed to the enclosing dialog, which opens it). */
  JComponent createPurchaseButton(char keyHigh, int keyMid, int keyLow) {
    return ComponentFactory.createExternalLinkButton((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48);
  }

  /** Makes the button the panel's default one (the dialog presses it on Enter). */
  void registerButton(JButton button) { defaultButton = button; }

  JButton getDefaultButton() { return defaultButton; }

  /** The horizontal padding of the panel's content. */
  int getPadding() { return JBUI.scale(LicenseDimensions.getPadding()); }
}
