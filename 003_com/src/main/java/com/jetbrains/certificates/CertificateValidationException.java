package com.jetbrains.certificates;

/** A certificate chain that did not pass the checks of a {@link CertChainValidator} or a {@link ChainValidator}. */
public class CertificateValidationException extends Exception {
  private final Object validator;

  public CertificateValidationException(CertChainValidator validator, String message) {
    this((Object)validator, message);
  }

  CertificateValidationException(Object validator, String message) {
    super(message);
    this.validator = validator;
  }

  public Object getValidator() { return validator; }
}
