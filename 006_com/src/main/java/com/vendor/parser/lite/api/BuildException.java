package com.vendor.parser.lite.api;

/** A result of the light JSON reader could not be built. */
public class BuildException extends Exception {
    public BuildException(String message) {
        super(message);
    }
}
