package com.g.plugin.ui;

/** The licence service asked for is not offered for the product. */
public class ServiceUnavailableException extends IllegalStateException {
    public ServiceUnavailableException() {
        super("licence service unavailable");
    }
}
