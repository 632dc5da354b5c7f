package com.garralia.dialog;

/** Makes property values of loaded results. */
final class Stats {
    private Stats() {
    }

    /** A value still being loaded. */
    static <T> BoolValue<T> pending() {
        return new BoolValue<>(true, null);
    }

    /** A value still being loaded (the same as {@link #pending}). */
    static <T> BoolValue<T> loading() {
        return pending();
    }

    /** The value as loaded (no longer pending). */
    static <T> BoolValue<T> of(T value) {
        return new BoolValue<>(false, value);
    }
}
