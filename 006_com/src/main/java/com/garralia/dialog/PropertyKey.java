package com.garralia.dialog;

/** Key of a property held by an {@link ObservableState}; the flow flags say which guarded path a state takes. */
public final class PropertyKey<T> {
    private static volatile int flow;
    private static volatile int check = 1;

    private final String name;

    PropertyKey(String name) {
        this.name = name;
    }

    /** Non-zero only when the guarded flow is bypassed; 0 in normal runs. */
    public static int flowMode() {
        return flow;
    }

    /** Non-zero when the guarded checks run, as they do in normal runs. */
    public static int checkMode() {
        return check;
    }

    @Override
    public String toString() {
        return name;
    }
}
