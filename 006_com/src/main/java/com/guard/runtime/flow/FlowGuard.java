package com.guard.runtime.flow;

/** Whether the bookkeeping of guarded flows (such as counting parsed tokens) is switched off; it is on by default. */
public final class FlowGuard {
    private static volatile boolean suppressed;

    private FlowGuard() {
    }

    public static boolean isSuppressed() {
        return suppressed;
    }
}
