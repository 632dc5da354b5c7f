package com.jetbrains.a.A.a.a.n.A;

import java.math.BigInteger;

/** RSA key parameters: public or private, the modulus and the exponent. */
public class A {
  public final boolean privateKey;
  public final BigInteger modulus;
  public final BigInteger exponent;

  public A(boolean privateKey, long key, BigInteger modulus, BigInteger exponent) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
