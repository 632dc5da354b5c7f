package com.jetbrains.beans.reflect;

// The chaining state of a DigestState: its digest size in bytes.
final class HashState {
    final int size;

    HashState(byte key, long key1, int size) {
        this.size = size;
    }
}
