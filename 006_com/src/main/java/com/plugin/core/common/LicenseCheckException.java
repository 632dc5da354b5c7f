package com.plugin.core.common;

/** A licence check failed. */
public class LicenseCheckException extends LicenseException {
    public LicenseCheckException(String message) {
        super(message);
    }
}
