package com.g.plugin.ui;

import com.plugin.core.common.License2;
import com.plugin.core.common.LicenseState;

/** Says whether a licence is held: the context knows it and its entry has been loaded. */
public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean isLicensed(License2 license, byte keyHigh, LicenseContext context, long keyLow) {
        LicenseState state = context.describe(license);
        return state != null && state.isKnown() && state.getEntry() != null && state.getEntry().isLoaded();
    }
}
