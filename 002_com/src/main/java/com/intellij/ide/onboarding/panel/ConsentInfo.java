package com.intellij.ide.onboarding.panel;

/** The part of the consent panel that shows the data-sharing consent it asks for. */
final class ConsentInfo extends javax.swing.JPanel {
  private final com.intellij.ide.gdpr.Consent consent;

  ConsentInfo(com.intellij.ide.gdpr.Consent consent, long key) {
    this.consent = consent;
  }
}
