package com.g.A.W.cache;

/** The key licence signatures are checked against. No key is held here, so no signature verifies. */
final class KeyMaterial {
    private KeyMaterial() {
    }

    static String encoded() {
        return "";
    }
}
