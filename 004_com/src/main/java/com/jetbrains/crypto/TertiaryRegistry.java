package com.jetbrains.crypto;

import com.jetbrains.crypto.verification.lib.core.crypto.digests.TertiaryHash;

/** The registry whose contexts hash with the tertiary digest. */
final class TertiaryRegistry extends ModelRegistry {
  @Override
  public CertificateSource createContext(String handler, int port, String mode, byte keyAuthTransform, int discardWordAuthLen) {
    return new CertificateSource<>(new TertiaryHash(), null);
  }
}
