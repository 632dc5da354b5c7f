package com.g.plugin.core.statistics;

/** Flushes a logger's usage events, remembering whether the last update reported an error. */
final class UsageFlusher {
    private final UsageEventLogger logger;
    private boolean error;
    private boolean closed;

    UsageFlusher(UsageEventLogger logger) {
        this.logger = logger;
    }

    void flush() {
        logger.flush();
    }

    void update(boolean error) {
        this.error = error;
    }

    void close() {
        closed = true;
    }

    void finish(long key, boolean error) {
        this.error = error;
        flush();
        closed = true;
    }
}
