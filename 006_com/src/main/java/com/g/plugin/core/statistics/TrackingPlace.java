package com.g.plugin.core.statistics;

/** Where in the UI a tracked licensing event came from. */
public final class TrackingPlace {
    /** The login dialog. */
    public static final TrackingPlace LoginDialog = new TrackingPlace("LoginDialog");

    private final String name;

    public TrackingPlace(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
