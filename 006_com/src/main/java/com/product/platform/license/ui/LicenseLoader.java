package com.product.platform.license.ui;

import com.g.plugin.ui.LicenseContext;
import com.g.task.Account;
import com.product.common.model.LicenseData;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Loads the licence the wizard activates: a trial under the account, or an anonymous one. No licence server is
 * reachable from here, so every load is refused.
 */
public class LicenseLoader {
    public LicenseLoader(Account account, WizardHost host, LicenseContext context) {
    }

    public CompletableFuture<LicenseData> loadLicenses(byte keyHigh, long keyLow, List<?> products) {
        return CompletableFuture.failedFuture(new IllegalStateException("no licence server: trial refused"));
    }

    public CompletableFuture<LicenseData> loadAnonymous(byte keyHigh, long keyLow) {
        return CompletableFuture.failedFuture(new IllegalStateException("no licence server: trial refused"));
    }
}
