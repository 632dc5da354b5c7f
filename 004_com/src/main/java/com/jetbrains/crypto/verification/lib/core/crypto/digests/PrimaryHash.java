package com.jetbrains.crypto.verification.lib.core.crypto.digests;

import com.jetbrains.crypto.verification.lib.core.crypto.HashFunction;
import org.bouncycastle.crypto.digests.SHA1Digest;

/** The primary of the five signature digests the registry offers, over BouncyCastle's SHA1Digest. */
public class PrimaryHash extends SHA1Digest implements HashFunction {
}
