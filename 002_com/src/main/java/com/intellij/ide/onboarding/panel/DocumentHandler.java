package com.intellij.ide.onboarding.panel;

/** The document listener of the consent panel name field (what a change does is not in the sources; none is handled here). */
final class DocumentHandler implements javax.swing.event.DocumentListener {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBTextField field;

  DocumentHandler(ConsentPanel panel, com.intellij.ui.components.JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  // What a change of the name does is not in the sources: the changes are not handled here.
  @Override
  public void insertUpdate(javax.swing.event.DocumentEvent event) {
  }

  @Override
  public void removeUpdate(javax.swing.event.DocumentEvent event) {
  }

  @Override
  public void changedUpdate(javax.swing.event.DocumentEvent event) {
  }
}
