package com.jetbrains.beans.reflect;

// The pending input block a DigestState fills before it compresses it.
final class ByteBuffer2 {
    final byte[] block = new byte[128];
}
