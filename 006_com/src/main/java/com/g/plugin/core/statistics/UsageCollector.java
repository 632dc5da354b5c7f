package com.g.plugin.core.statistics;

/** Hands the logged usage events on to the statistics log. */
final class UsageCollector {
    private UsageCollector() {
    }

    /** The host's statistics log records each event as it is logged, so nothing is left to hand on. */
    static void flush() {
    }
}
