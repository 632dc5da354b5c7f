package com.jetbrains.licensing.common;

import com.jetbrains.licensing.common.crypto.engine.rsa.params.RsaKeyParameters;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.Locale;

/** Signature algorithms of certificates, and checking an RSA signature with a key given as modulus and exponent. */
public final class SignatureSupport {
  private SignatureSupport() {}

  /** The algorithm of a certificate's signature name (e.g. SHA256withRSA) as (name, digest), or null if not RSA. */
  public static Pair findAlgorithm(char keyHigh, String algorithmName, int keyMiddle, int keyLow) {
    if (algorithmName == null) return null;
    int with = algorithmName.toUpperCase(Locale.ROOT).indexOf("WITHRSA");
    if (with <= 0 || with + 7 != algorithmName.length()) return null;
    return new Pair(algorithmName, algorithmName.substring(0, with));
  }

  public static boolean verify(Pair algorithm, RsaKeyParameters key, long verifyKey, byte[] data, byte[] signature)
    throws Exception {
    Signature verifier = Signature.getInstance((String)algorithm.first);
    verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getExponent())));
    verifier.update(data);
    return verifier.verify(signature);
  }
}
