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

    /** The value held (the same as {@link #getValue}). */
    public T get() {
        return value;
    }

    /** Whether the value is still being loaded (the same as {@link #isPending}). */
    public boolean isLoading() {
        return pending;
    }

    /** Whether the value is still being loaded. */
    public boolean isActive() {
        return pending;
    }

    /** Whether no usable value is held yet (still pending, or none). */
    public boolean isInvalid() {
        return pending || value == null;
    }

    /** The login state this value holds, or null (the same as {@link #getAuthState}). */
    public com.g.task.AuthState getState() {
        return getAuthState();
    }

    /** The login state this value holds, or null when it holds another value. */
    public com.g.task.AuthState getAuthState() {
        return value instanceof com.g.task.AuthState ? (com.g.task.AuthState) value : null;
    }
}
