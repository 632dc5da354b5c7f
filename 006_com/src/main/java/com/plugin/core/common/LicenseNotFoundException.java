package com.plugin.core.common;

/** No licence was found for the product. */
public class LicenseNotFoundException extends LicenseException {
    public LicenseNotFoundException(String message) {
        super(message);
    }
}
