package com.g.plugin.task;

import java.util.concurrent.Future;

/** A background request of the login panel (a login or a session request): done once its future is, cancelled through it. */
abstract class AbstractTask {
    private Future<?> future;

    /** Keeps the future of the running request. */
    void start(Future<?> future) {
        this.future = future;
    }

    /** Whether the request has ended (or never started). */
    boolean isDone(long key) {
        return future == null || future.isDone();
    }

    /** Cancels the running request. */
    void cancelFuture(long key) {
        if (future != null) {
            future.cancel(true);
        }
    }
}
