package com.jetbrains.licensing.common;

import java.security.cert.X509Certificate;
import java.util.Date;

/** What a checked certificate tells: whom it was issued to and by, and how long it is valid. */
public final class CertificateDetails {
  private final String subject;
  private final String issuer;
  private final Date notBefore;
  private final Date notAfter;

  private CertificateDetails(String subject, String issuer, Date notBefore, Date notAfter) {
    this.subject = subject;
    this.issuer = issuer;
    this.notBefore = notBefore;
    this.notAfter = notAfter;
  }

  public static CertificateDetails of(X509Certificate certificate) {
    return new CertificateDetails(certificate.getSubjectX500Principal().getName(),
                                  certificate.getIssuerX500Principal().getName(),
                                  certificate.getNotBefore(), certificate.getNotAfter());
  }

  @Override
  public String toString() { return subject + " (issued by " + issuer + ", valid " + notBefore + " to " + notAfter + ")"; }
}
