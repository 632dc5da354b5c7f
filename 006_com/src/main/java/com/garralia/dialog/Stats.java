package com.garralia.dialog;

/** Makes property values of loaded results. */
final class Stats {
    private Stats() {
    }

    /** A value still being loaded. */
    static <T> BoolValue<T> pending() {
        return new BoolValue<>(true, null);
    }

    /** The value as loaded (no longer pending). */
    static <T> BoolValue<T> of(T value) {
        return new BoolValue<>(false, value);
    }
}
