// Stand-in for the host's API: describes an encoding a codec is set up for (algorithm, strength, key, purpose).
package com.jetbrains.security.crypto.lib.internal.core.services;

import com.jetbrains.security.crypto.lib.internal.core.Params;
import com.jetbrains.security.crypto.lib.internal.core.params.RsaPublicKeyParams;

public class EncodedValue {
  public final String algorithm;
  public final int strength;
  public final RsaPublicKeyParams key;
  public final Params purpose;

  public EncodedValue(String algorithm, int strength, byte b, RsaPublicKeyParams key, Params purpose, long k) {
    this.algorithm = algorithm;
    this.strength = strength;
    this.key = key;
    this.purpose = purpose;
  }
}
