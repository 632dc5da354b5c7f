package com.app.plugin.licensing.model;

/** The kind of licence asked for. */
public enum LicenseType {
    FREE,
    TRIAL
}
