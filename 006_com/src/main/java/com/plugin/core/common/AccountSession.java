package com.plugin.core.common;

/** The plug-in's account session; whether one is active is kept for the whole process. */
public class AccountSession {
    private static volatile boolean active;
    private static final AccountSession INSTANCE = new AccountSession();
    private final LicenseFormatter licenseFormatter = new LicenseFormatter();
    private final Services services = new Services();

    public static AccountSession getInstance() {
        return INSTANCE;
    }

    public Services getServices() {
        return services;
    }

    public LicenseFormatter getLicenseFormatter() {
        return licenseFormatter;
    }

    public static boolean isActive() {
        return active;
    }

    /** Whether the session state has been set up; it is from the start. */
    public static boolean isInitialized() {
        return true;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
