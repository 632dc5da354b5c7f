package com.g.plugin.core.statistics;

/** Flushes a logger's usage events. */
final class UsageFlusher {
    private final UsageEventLogger logger;

    UsageFlusher(UsageEventLogger logger) {
        this.logger = logger;
    }

    void flush() {
        logger.flush();
    }

    void update(boolean error) {
    }

    void close() {
    }

    void finish(long key, boolean error) {
        flush();
    }
}
