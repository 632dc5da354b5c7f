package com.intellij.ide.remote2;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The consent dialog of a client session for a product (its content is the session's consent panel, not built here). */
final class ConsentPanel extends DialogWrapper {
  final ClientSession session;
  final ConsentView view;
  final String productName;

  ConsentPanel(long key, ClientSession session, ConsentView view, String productName) {
    super(null);
    this.session = session;
    this.view = view;
    this.productName = productName;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
