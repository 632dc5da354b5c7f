package com.garralia.dialog;

/** The wizard step that activates the licence once the account is logged in. */
public interface LicenseController extends WizardStep {

    /** Goes on with the activation. */
    void proceed(long key);
}
