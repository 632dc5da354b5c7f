// Stand-in for the host's API: the maker's crypto provider's RSA key parameters (modulus and exponent).
package com.jetbrains.security.crypto.provider.impl.params.rsa;

import java.math.BigInteger;

public class RsaKeyParams {
  private final boolean isPrivate;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RsaKeyParams(long key, boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    this.isPrivate = isPrivate;
    this.modulus = modulus;
    this.exponent = exponent;
  }

  public boolean isPrivate() {
    return isPrivate;
  }

  public BigInteger getModulus() {
    return modulus;
  }

  public BigInteger getExponent() {
    return exponent;
  }
}
