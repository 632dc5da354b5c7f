package com.jetbrains.crypto.verification.lib.core.crypto.params;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.RSAKeyParameters;

/** An RSA key (modulus and exponent) a signature block is recovered with (BouncyCastle's {@link RSAKeyParameters}). */
public class RsaKeyParams extends RSAKeyParameters {
  public RsaKeyParams(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    super(isPrivate, modulus, exponent);
  }
}
