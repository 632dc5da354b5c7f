package com.g.A.W.cache;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** A login on its way; its result is an {@link ErrorWrapper}. */
public final class LicenseFuture {
    private final CompletableFuture<ErrorWrapper<?>> future;

    LicenseFuture(CompletableFuture<ErrorWrapper<?>> future) {
        this.future = future;
    }

    /** Waits for the result. */
    public ErrorWrapper<?> get() {
        return future.join();
    }

    /** Waits at most the given time for the result; a login that takes longer fails. */
    public ErrorWrapper<?> get(long timeout, TimeUnit unit) {
        try {
            return future.get(timeout, unit);
        } catch (Exception e) {
            return ErrorWrapper.failure("login did not finish: " + e);
        }
    }
}
