package com.jetbrains.auth.cert;

import java.util.Base64;

/** The parts of an account token are Base64 text. */
final class ByteCodec {
    private ByteCodec() {
    }

    static byte[] decode(byte[] text) {
        return Base64.getDecoder().decode(text);
    }
}
