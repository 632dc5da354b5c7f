package com.garralia.dialog;

/**
 * Key of a step property with a value of type T (a {@link Guard}); its modes are the flow flags the
 * steps' code branches on.
 */
public class Fallback<T> extends Guard<T> {

    /** The flow mode; 0 in normal runs. */
    public static int mode() {
        return Guard.currentMode();
    }

    /** The flow level; non-zero in normal runs. */
    public static int level() {
        return altMode();
    }

    /** The other flow mode; non-zero in normal runs. */
    public static int altMode() {
        return Guard.currentMode() == 0 ? 1 : 0;
    }
}
