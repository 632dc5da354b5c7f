package com.jetbrains.crypto;

import com.jetbrains.crypto.verification.lib.core.crypto.digests.QuinaryHash;

/** The registry whose contexts hash with the quinary digest. */
final class QuinaryRegistry extends ModelRegistry {
  @Override
  public CertificateSource createContext(String handler, int port, String mode, byte keyAuthTransform, int discardWordAuthLen) {
    return new CertificateSource<>(new QuinaryHash(), null);
  }
}
