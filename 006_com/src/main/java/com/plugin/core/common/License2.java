package com.plugin.core.common;

/** A licensed product the plug-in shows and checks, known by its name. */
public class License2 {
    private final String name;

    public License2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
