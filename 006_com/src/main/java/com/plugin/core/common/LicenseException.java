package com.plugin.core.common;

/** A licence item or record was rejected. */
public class LicenseException extends Exception {
    public LicenseException(String message) {
        super(message);
    }

    /** The message to show the user: the exception's message. */
    public String getUserMessage() {
        return getMessage();
    }
}
