package com.g.A.W.cache;

/** Query of the date the named licence is valid from. */
final class Serial {
    private final String name;

    Serial(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
