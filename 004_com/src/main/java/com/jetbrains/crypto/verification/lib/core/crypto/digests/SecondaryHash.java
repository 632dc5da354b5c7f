package com.jetbrains.crypto.verification.lib.core.crypto.digests;

import com.jetbrains.crypto.verification.lib.core.crypto.HashFunction;
import org.bouncycastle.crypto.digests.SHA224Digest;

/** The secondary of the five signature digests the registry offers, over BouncyCastle's SHA224Digest. */
public class SecondaryHash extends SHA224Digest implements HashFunction {
}
