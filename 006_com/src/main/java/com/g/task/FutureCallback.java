package com.g.task;

import com.g.A.W.cache.ErrorWrapper;
import com.g.plugin.ui.Credentials;

import java.util.concurrent.CompletableFuture;

/** Completes a future with the result of a login. */
final class FutureCallback {
    private final CompletableFuture<ErrorWrapper<Credentials>> future;

    FutureCallback(CompletableFuture<ErrorWrapper<Credentials>> future) {
        this.future = future;
    }

    void accept(ErrorWrapper<Credentials> result) {
        future.complete(result);
    }
}
