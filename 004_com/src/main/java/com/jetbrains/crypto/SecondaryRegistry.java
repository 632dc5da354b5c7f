package com.jetbrains.crypto;

import com.jetbrains.crypto.verification.lib.core.crypto.digests.SecondaryHash;

/** The registry whose contexts hash with the secondary digest. */
final class SecondaryRegistry extends ModelRegistry {
  @Override
  public CertificateSource createContext(String handler, int port, String mode, byte keyAuthTransform, int discardWordAuthLen) {
    return new CertificateSource<>(new SecondaryHash(), null);
  }
}
