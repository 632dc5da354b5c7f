package com.dalvarel.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Sends each edit of the licence-server field to the dialog's model. */
final class ServerFieldListener implements DocumentListener {
  private final LicenseServerPanel panel;

  ServerFieldListener(LicenseServerPanel panel) { this.panel = panel; }

  private void changed() { panel.sendRequest(0L, panel.serverField.getText()); }

  @Override
  public void insertUpdate(DocumentEvent e) { changed(); }

  @Override
  public void removeUpdate(DocumentEvent e) { changed(); }

  @Override
  public void changedUpdate(DocumentEvent e) { changed(); }
}
