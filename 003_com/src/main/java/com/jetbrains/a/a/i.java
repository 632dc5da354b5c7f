package com.jetbrains.a.a;

import com.jetbrains.a.A.V;
import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Set;

/**
 * The certificate codec: reads a licence's certificate (base64 DER) and accepts it only when one of the trusted
 * roots signed it, under the embedded key it was made with. Without an embedded key it accepts no certificate.
 */
public final class i {
  private final String embeddedKey;

  private i(String embeddedKey) { this.embeddedKey = embeddedKey; }

  public static i a(String embeddedKey, long key) { return new i(embeddedKey); }

  /** The certificate in the bytes, held in a {@link V}; throws when it cannot be trusted. */
  public Object a(byte[] certificateBytes, long key, Set<?> roots, boolean allowSelfSigned) throws CertificateException {
    if (embeddedKey == null || embeddedKey.isEmpty()) {
      throw new CertificateException("no embedded key: the certificate cannot be trusted");
    }
    Certificate certificate = CertificateFactory.getInstance("X.509")
      .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(certificateBytes)));
    for (Object root : roots) {
      if (root instanceof Certificate) {
        try {
          certificate.verify(((Certificate)root).getPublicKey());
          return new V<>(certificate);
        }
        catch (Exception notThisRoot) {
          // try the next root
        }
      }
    }
    throw new CertificateException("the certificate is not signed by a trusted root");
  }
}
