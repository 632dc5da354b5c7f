package com.jetbrains.auth.cert;

import java.security.PublicKey;

/** The user a token belongs to and the public key of the certificate that signed it. */
public final class PeerIdentity {
    private final String userId;
    private final PublicKey publicKey;

    public PeerIdentity(String userId, long key, PublicKey publicKey) {
        this.userId = userId;
        this.publicKey = publicKey;
    }

    public String getUserId() {
        return userId;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }
}
