package com.intellij.ide.remote2;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Asks the user to accept a consent for a product. */
final class ConsentPrompt extends DialogWrapper {
  final String productName;
  final Consent consent;

  ConsentPrompt(String productName, Consent consent, long key) {
    super(null);
    this.productName = productName;
    this.consent = consent;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(consent != null ? consent.getName() : productName);
  }
}
