package com.jetbrains.crypto.verification.lib.core.crypto.digests;

import com.jetbrains.crypto.verification.lib.core.crypto.HashFunction;
import org.bouncycastle.crypto.digests.SHA384Digest;

/** The quaternary of the five signature digests the registry offers, over BouncyCastle's SHA384Digest. */
public class QuaternaryHash extends SHA384Digest implements HashFunction {
}
