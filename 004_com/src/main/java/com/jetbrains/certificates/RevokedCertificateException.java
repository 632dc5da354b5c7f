package com.jetbrains.certificates;

/** A certificate chain rejected because one of its certificates is revoked. */
public class RevokedCertificateException extends ValidationException {
  public RevokedCertificateException(ChainValidator validator, String message) {
    super(validator, message);
  }
}
