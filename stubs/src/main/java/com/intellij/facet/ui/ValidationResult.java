// Stand-in for the absent IDE host: the outcome of a settings check: OK, or an error message.
package com.intellij.facet.ui;

public final class ValidationResult {
  public static final ValidationResult OK = new ValidationResult(null);

  private final String errorMessage;

  public ValidationResult(String errorMessage) { this.errorMessage = errorMessage; }

  public boolean isOk() { return errorMessage == null; }

  public String getErrorMessage() { return errorMessage; }
}
