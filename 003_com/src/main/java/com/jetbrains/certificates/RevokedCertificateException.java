package com.jetbrains.certificates;

/** A certificate of the chain is on a revocation list. */
public class RevokedCertificateException extends CertificateValidationException {
  public RevokedCertificateException(CertChainValidator validator, String message) {
    super(validator, message);
  }

  public RevokedCertificateException(ChainValidator validator, String message) {
    super((Object)validator, message);
  }
}
