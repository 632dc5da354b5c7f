package com.garralia.dialog;

/**
 * Key of a guarded dialog setting holding a value of type T.
 */
public class Guard<T> {

    private static volatile int mode;

    /** The current guard mode; 0 in normal runs. */
    public static int currentMode() {
        return mode;
    }
}
