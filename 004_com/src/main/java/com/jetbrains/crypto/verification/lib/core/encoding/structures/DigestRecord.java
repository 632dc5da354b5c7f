package com.jetbrains.crypto.verification.lib.core.encoding.structures;

import org.bouncycastle.asn1.x509.DigestInfo;

/** The DigestInfo a PKCS#1 signature block holds: algorithm and digest (BouncyCastle's {@link DigestInfo}); the key is the caller's call key. */
public class DigestRecord extends DigestInfo {
  public DigestRecord(AlgorithmDescriptor algorithm, byte[] digest, long key) {
    super(algorithm, digest);
  }
}
