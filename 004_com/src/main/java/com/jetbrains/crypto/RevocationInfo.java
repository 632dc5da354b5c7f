package com.jetbrains.crypto;

/** The revocation state a chain validation ends with (read through member ids). */
public interface RevocationInfo {
}
