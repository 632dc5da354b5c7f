package com.intellij.ide.onboarding.panel;

/** What the consent panel registers for the warning shown when data sharing is switched off (registered by key). */
final class ToggleHandler {
  private final ConsentPanel panel;
  private final javax.swing.JComponent warning;

  ToggleHandler(ConsentPanel panel, javax.swing.JComponent warning) {
    this.panel = panel;
    this.warning = warning;
  }
}
