package com.jetbrains.crypto.verification.lib.core.encoding;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** The object identifier of a digest algorithm (BouncyCastle's {@link ASN1ObjectIdentifier}). */
public class AlgorithmId extends ASN1ObjectIdentifier {
  public AlgorithmId(String identifier) {
    super(identifier);
  }
}
