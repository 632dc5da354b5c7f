package com.jetbrains.crypto;

import com.jetbrains.crypto.verification.lib.core.crypto.digests.QuaternaryHash;

/** The registry whose contexts hash with the quaternary digest. */
final class QuaternaryRegistry extends ModelRegistry {
  @Override
  public CertificateSource createContext(String handler, int port, String mode, byte keyAuthTransform, int discardWordAuthLen) {
    return new CertificateSource<>(new QuaternaryHash(), null);
  }
}
