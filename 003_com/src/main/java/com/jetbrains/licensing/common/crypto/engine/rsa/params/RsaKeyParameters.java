package com.jetbrains.licensing.common.crypto.engine.rsa.params;

import java.math.BigInteger;

/** An RSA key as its modulus and exponent. */
public class RsaKeyParameters {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RsaKeyParameters(boolean privateKey, long key, BigInteger modulus, BigInteger exponent) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }

  public boolean isPrivate() { return privateKey; }

  public BigInteger getModulus() { return modulus; }

  public BigInteger getExponent() { return exponent; }
}
