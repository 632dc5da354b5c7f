package com.vendor.parser.lite.api;

/** Features of the light JSON reader, each one bit of a builder's level. */
public enum ParserFeature {
    READ_ONLY,
    FAIL_ON_DUPLICATE_MAP_KEYS;

    public int mask() {
        return 1 << ordinal();
    }

    public boolean enabledIn(int level) {
        return (level & mask()) != 0;
    }
}
