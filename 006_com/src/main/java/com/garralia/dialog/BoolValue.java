package com.garralia.dialog;

/**
 * A value of a dialog property that may still be pending (being loaded).
 */
public final class BoolValue<T> {

    private final boolean pending;
    private final T value;

    public BoolValue(boolean pending, T value) {
        this.pending = pending;
        this.value = value;
    }

    public boolean isPending() {
        return pending;
    }

    public T getValue() {
        return value;
    }
}
