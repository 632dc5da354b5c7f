package com.plugin.core.common.cache;

/** Writing cached licence data out failed. */
public class FlushException extends Exception {
    public FlushException(String message) {
        super(message);
    }
}
