package com.jetbrains.auth.cert;

/** Thrown when enciphered text holds a character outside the cipher's digits or ends inside a chunk. */
public class DecodeException extends Exception {
    public DecodeException() {
        super();
    }
}
