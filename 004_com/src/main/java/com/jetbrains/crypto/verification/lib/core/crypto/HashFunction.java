package com.jetbrains.crypto.verification.lib.core.crypto;

import org.bouncycastle.crypto.Digest;

/** A message digest the signature verifier hashes with (BouncyCastle's {@link Digest}). */
public interface HashFunction extends Digest {
}
