// Stand-in for the host's API: RSA key parameters (modulus and exponent).
package com.jetbrains.security.crypto.lib.internal.core.params;

import com.jetbrains.security.crypto.lib.internal.core.Operand;

import java.math.BigInteger;

public class RsaPublicKeyParams implements Operand {
  private final boolean isPrivate;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RsaPublicKeyParams(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    this.isPrivate = isPrivate;
    this.modulus = modulus;
    this.exponent = exponent;
  }

  public boolean isPrivate(long key) {
    return isPrivate;
  }

  public BigInteger getModulus(long key) {
    return modulus;
  }

  public BigInteger getExponent(long key) {
    return exponent;
  }
}
