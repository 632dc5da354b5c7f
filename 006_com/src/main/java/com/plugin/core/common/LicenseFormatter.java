package com.plugin.core.common;

/** Formats a licence for display. */
public class LicenseFormatter {
    /** The licence's name; {@code detailed} asks for more than the name, which a licence known only by name cannot give. */
    public String format(License2 license, boolean detailed) {
        return license.getName();
    }
}
