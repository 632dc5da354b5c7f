// Stand-in for the absent IDE host: a validation problem of a settings field.
package com.intellij.openapi.ui;

import javax.swing.JComponent;

public final class ValidationInfo {
  public final String message;
  public final JComponent component;
  public boolean okEnabled;
  public boolean warning;

  public ValidationInfo(String message, JComponent component) {
    this.message = message;
    this.component = component;
  }

  public ValidationInfo(String message) { this(message, null); }

  public ValidationInfo withOKEnabled() {
    ValidationInfo result = new ValidationInfo(message, component);
    result.okEnabled = true;
    result.warning = warning;
    return result;
  }

  public ValidationInfo asWarning() {
    ValidationInfo result = new ValidationInfo(message, component);
    result.okEnabled = okEnabled;
    result.warning = true;
    return result;
  }

  @Override
  public String toString() { return message + (warning || okEnabled ? " (warning)" : ""); }
}
