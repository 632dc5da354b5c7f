package com.jetbrains.certificates;

/** A certificate chain the validator rejects, with the reason. */
public class ValidationException extends CertificateValidationException {
  public ValidationException(ChainValidator validator, String message) {
    super((Object)validator, message);
  }
}
