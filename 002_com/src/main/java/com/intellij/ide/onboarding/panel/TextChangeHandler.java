package com.intellij.ide.onboarding.panel;

/** What the consent panel registers to be told when the name field text changes (registered by key). */
final class TextChangeHandler {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBTextField field;

  TextChangeHandler(ConsentPanel panel, com.intellij.ui.components.JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
