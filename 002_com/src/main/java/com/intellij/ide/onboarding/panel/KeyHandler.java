package com.intellij.ide.onboarding.panel;

/** The key listener of the consent panel name field (what its keys do is not in the sources; none is handled here). */
final class KeyHandler extends java.awt.event.KeyAdapter {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBTextField field;

  KeyHandler(ConsentPanel panel, com.intellij.ui.components.JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
