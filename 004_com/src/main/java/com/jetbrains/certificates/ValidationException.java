package com.jetbrains.certificates;

/** A certificate chain the validator rejects, with the reason. */
public class ValidationException extends Exception {
  private final transient ChainValidator validator;

  public ValidationException(ChainValidator validator, String message) {
    super(message);
    this.validator = validator;
  }
}
