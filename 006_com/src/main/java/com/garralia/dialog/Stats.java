package com.garralia.dialog;

/** Makes property values of loaded results. */
final class Stats {
    private Stats() {
    }

    /** The value as loaded (no longer pending). */
    static <T> BoolValue<T> of(T value) {
        return new BoolValue<>(false, value);
    }
}
