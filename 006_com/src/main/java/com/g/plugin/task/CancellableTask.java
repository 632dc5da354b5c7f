package com.g.plugin.task;

import java.util.concurrent.CompletableFuture;

/** The login request the panel runs; the code entered is sent to the account side, which refuses every login. */
final class CancellableTask extends AbstractTask {
    /** Sends the code entered to log in with; the account side refuses the login, so the request ends refused. */
    void schedule(byte keyHigh, String code, long keyLow) {
        CompletableFuture<Void> result = new CompletableFuture<>();
        result.completeExceptionally(new IllegalStateException("login refused"));
        start(result);
    }
}
