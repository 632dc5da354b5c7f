package com.g.plugin.core.statistics;

/** The type of licence a tracked event concerns. */
public final class LicenseType {
    private final String name;

    public LicenseType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
