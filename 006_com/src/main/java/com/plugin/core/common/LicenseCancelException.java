package com.plugin.core.common;

/** Getting a licence was cancelled. */
public class LicenseCancelException extends LicenseException {
    public LicenseCancelException(String message) {
        super(message);
    }
}
