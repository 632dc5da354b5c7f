package com.plugin.core.common;

/** The plug-in's account session; whether one is active is kept for the whole process. */
public class AccountSession {
    private static volatile boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
