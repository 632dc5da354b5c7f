package com.plugin.core.common;

/** A licence check failed. */
public class LicenseCheckException extends LicenseException {
    public LicenseCheckException(String message) {
        super(message);
    }

    /** The server's response the check failed on, or null when none came. */
    public Object getResponse() {
        return null;
    }

    /** Whether the item that failed should be reset before another attempt. */
    public boolean shouldReset() {
        return true;
    }
}
