package com.plugin.core.common.cache;

/** The modes cached data is read in: reading goes on (0) and structure checks are on (1) in normal runs. */
final class CacheContext {
    private static volatile int readMode;
    private static volatile int checkMode = 1;

    private CacheContext() {
    }

    static int readMode() {
        return readMode;
    }

    static int checkMode() {
        return checkMode;
    }
}
