// Stand-in for the host's API: RSA private key parameters in Chinese-remainder form.
package com.jetbrains.security.crypto.lib.internal.core.params;

import java.math.BigInteger;

public class Scalar extends RsaPublicKeyParams {
  private final BigInteger publicExponent, p, q, dP, dQ, qInv;

  public Scalar(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
                BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
    super(true, modulus, privateExponent);
    this.publicExponent = publicExponent;
    this.p = p;
    this.q = q;
    this.dP = dP;
    this.dQ = dQ;
    this.qInv = qInv;
  }

  public BigInteger getPublicExponent(long key) { return publicExponent; }
  public BigInteger getP(long key) { return p; }
  public BigInteger getQ(byte b, long key) { return q; }
  public BigInteger getDP(long key) { return dP; }
  public BigInteger getDQ(byte b, long key) { return dQ; }
  public BigInteger getQInv(byte b, long key) { return qInv; }
}
