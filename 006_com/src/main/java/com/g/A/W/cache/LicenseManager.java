package com.g.A.W.cache;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Logs into the product's account. No account server is reachable here, so every login is refused. */
public class LicenseManager {
    public LicenseFuture login(String user, ErrorSource source, Map<String, String> info) {
        return new LicenseFuture(CompletableFuture.completedFuture(ErrorWrapper.failure("login refused: no account server")));
    }
}
