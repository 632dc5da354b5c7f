package com.jetbrains.beans.reflect;

import java.security.PublicKey;

// A public key a licence-server reply's signature is checked against.
final class VerificationKey {
    final PublicKey key;

    VerificationKey(PublicKey key) {
        this.key = key;
    }
}
