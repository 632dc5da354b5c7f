package com.intellij.ide.onboarding.panel;

/** An icon button of a product in the consent panel. */
final class StyledButton extends javax.swing.JButton {
  private final ConsentPanel panel;

  StyledButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
