package com.garralia.plugin.core.ui;

import com.garralia.plugin.core.License;
import com.garralia.plugin.core.auth.AccountSettings;

import java.util.Collection;

/** What the trial dialog works on: the product's licence, the sources that grant licences, and the account settings. */
public interface TrialContext {
    AccountSettings getAccountSettings();

    License getLicense();

    Collection<?> getSources(License license);

    /** Puts the new licence in place of the current one. */
    void applyLicense(License current, License replacement) throws Exception;

    void setPending(boolean pending);
}
