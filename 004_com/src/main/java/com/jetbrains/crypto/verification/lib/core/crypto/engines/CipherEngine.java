package com.jetbrains.crypto.verification.lib.core.crypto.engines;

import org.bouncycastle.crypto.engines.RSAEngine;

/** The RSA block engine that recovers a signature block (BouncyCastle's {@link RSAEngine}). */
public class CipherEngine extends RSAEngine {
}
