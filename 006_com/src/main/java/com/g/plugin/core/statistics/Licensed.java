package com.g.plugin.core.statistics;

/** How the product is licensed, as a tracked event reports it. */
public final class Licensed {
    private final String name;

    public Licensed(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
