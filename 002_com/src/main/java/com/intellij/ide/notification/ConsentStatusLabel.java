package com.intellij.ide.notification;

/** A label that shows the data-sharing consent status of the host. */
public class ConsentStatusLabel extends javax.swing.JLabel {
  private final com.intellij.ide.onboarding.panel.Host host;

  public ConsentStatusLabel(byte keyHigh, long keyLow, com.intellij.ide.onboarding.panel.Host host) {
    this.host = host;
  }
}
