package com.dalvarel.ui;

import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.A.format.messages.DialogKind;
import com.dalvarel.plugin.core.settings.render.StateHolder;
import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JComponent;

/** A transparent panel of a licensing dialog over its model: lays itself out once, then updates when the model changes. */
abstract class BasePanel<T> extends JBPanel<BasePanel<T>> {
  final T controller;
  /** The model under the name the settings panel reads it by. */
  final T dispatcher;
  /** The kind of dialog the panel stands in (none unless set). */
  DialogKind licenseType;
  private boolean compact;

  BasePanel(T component) {
    this.controller = component;
    this.dispatcher = component;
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

  /** Told of the panel's default button (nothing here presses it). */
  void registerButton(JButton button) {}

  /** Gives a component of the panel the panel's look (transparent). */
  void styleComponent(JComponent component) { ComponentFactory.makeTransparent(component); }

  /** A section with a bold title over its content (and the extra component under it, if any); disabled while the holder is busy. */
  JComponent createLicenseSection(StateHolder holder, JComponent content, long key, String title, JComponent extra,
      boolean compact) {
    JBPanel<?> section = ComponentFactory.createPanel(new BorderLayout(0, JBUI.scale(compact ? 4 : 8)));
    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(JBFont.regular().asBold());
    section.add(titleLabel, BorderLayout.NORTH);
    section.add(content, BorderLayout.CENTER);
    if (extra != null) section.add(extra, BorderLayout.SOUTH);
    content.setEnabled(!holder.isBusy());
    return section;
  }

  /** The horizontal padding of the panel's content. */
  int getPadding() { return JBUI.scale(LicenseDimensions.getPadding()); }
}
