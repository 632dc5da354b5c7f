package com.jetbrains.crypto.verification.lib.core.crypto.padding;

import com.jetbrains.crypto.verification.lib.core.crypto.engines.CipherEngine;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;

/** PKCS#1 v1.5 padding over the RSA engine (BouncyCastle's {@link PKCS1Encoding}); the split key is the caller's call key. */
public class PaddedCipher extends PKCS1Encoding {
  public PaddedCipher(int keyHigh, byte keyMiddle, CipherEngine engine, int keyLow) {
    super(engine);
  }
}
