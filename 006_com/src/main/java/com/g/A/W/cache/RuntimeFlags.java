package com.g.A.W.cache;

/** Flags of the guarded runtime flow: the work is enabled (non-zero) and no bypass is set (zero) in normal runs. */
final class RuntimeFlags {
    private static volatile int enabled = 1;
    private static volatile int bypass;

    private RuntimeFlags() {
    }

    static int enabledFlag() {
        return enabled;
    }

    static int bypassFlag() {
        return bypass;
    }
}
