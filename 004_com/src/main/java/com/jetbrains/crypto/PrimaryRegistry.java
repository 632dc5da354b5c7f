package com.jetbrains.crypto;

import com.jetbrains.crypto.verification.lib.core.crypto.digests.PrimaryHash;

/** The registry whose contexts hash with the primary digest. */
final class PrimaryRegistry extends ModelRegistry {
  @Override
  public CertificateSource createContext(String handler, int port, String mode, byte keyAuthTransform, int discardWordAuthLen) {
    return new CertificateSource<>(new PrimaryHash(), null);
  }
}
