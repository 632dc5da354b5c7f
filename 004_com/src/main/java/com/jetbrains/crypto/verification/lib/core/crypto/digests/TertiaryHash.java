package com.jetbrains.crypto.verification.lib.core.crypto.digests;

import com.jetbrains.crypto.verification.lib.core.crypto.HashFunction;
import org.bouncycastle.crypto.digests.SHA256Digest;

/** The tertiary of the five signature digests the registry offers, over BouncyCastle's SHA256Digest. */
public class TertiaryHash extends SHA256Digest implements HashFunction {
}
