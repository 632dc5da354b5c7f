package com.jetbrains.crypto.verification.lib.core.crypto.digests;

import com.jetbrains.crypto.verification.lib.core.crypto.HashFunction;
import org.bouncycastle.crypto.digests.SHA512Digest;

/** The quinary of the five signature digests the registry offers, over BouncyCastle's SHA512Digest. */
public class QuinaryHash extends SHA512Digest implements HashFunction {
}
