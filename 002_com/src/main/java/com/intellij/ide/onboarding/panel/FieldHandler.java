package com.intellij.ide.onboarding.panel;

/** What the consent panel registers for its name input: the text, the field and the get-started button (registered by key). */
final class FieldHandler {
  private final ConsentPanel panel;
  private final javax.swing.JEditorPane text;
  private final com.intellij.ui.components.JBTextField field;
  private final javax.swing.JButton button;

  FieldHandler(ConsentPanel panel, javax.swing.JEditorPane text, com.intellij.ui.components.JBTextField field, javax.swing.JButton button) {
    this.panel = panel;
    this.text = text;
    this.field = field;
    this.button = button;
  }
}
