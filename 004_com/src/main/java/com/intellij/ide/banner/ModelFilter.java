package com.intellij.ide.banner;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Updates the licence server panel whenever its server address field changes. */
final class ModelFilter implements DocumentListener {
  private final AccountHolder<?> panel;

  ModelFilter(AccountHolder<?> panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) { panel.update(0, (byte)0, 0); }

  @Override
  public void removeUpdate(DocumentEvent e) { panel.update(0, (byte)0, 0); }

  @Override
  public void changedUpdate(DocumentEvent e) { panel.update(0, (byte)0, 0); }
}
