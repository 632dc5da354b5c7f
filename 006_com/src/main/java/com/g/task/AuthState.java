package com.g.task;

/** Whether the account is logged in; {@link #getState()} is the state of the guarded login flow, set in normal runs. */
public enum AuthState {
    LOGGED_IN,
    LOGGED_OUT;

    private static volatile String state = "active";

    public static String getState() {
        return state;
    }

    /** Sets the state of the guarded login flow anew (the login panel does so while nobody is logged in). */
    public static void reset(String value) {
        state = value;
    }
}
