package com.jetbrains.certificates;

/** A certificate chain that did not pass the checks of a {@link CertChainValidator}. */
public class CertificateValidationException extends Exception {
  private final CertChainValidator validator;

  public CertificateValidationException(CertChainValidator validator, String message) {
    super(message);
    this.validator = validator;
  }

  public CertChainValidator getValidator() { return validator; }
}
