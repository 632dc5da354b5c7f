package com.g.plugin.core.statistics;

/** The UI component a tracked licensing event concerns. */
public final class SwingFactory {
    private final String name;

    public SwingFactory(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
