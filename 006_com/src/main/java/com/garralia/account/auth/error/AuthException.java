package com.garralia.account.auth.error;

/** Failure of an account authentication step. */
public class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
    }
}
