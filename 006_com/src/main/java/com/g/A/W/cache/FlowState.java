package com.g.A.W.cache;

/** Flags of the guarded licence-check flow; both 0 in normal runs, so every check runs. */
final class FlowState {
    private static volatile int primary;
    private static volatile int secondary;

    private FlowState() {
    }

    static int primary() {
        return primary;
    }

    static int secondary() {
        return secondary;
    }
}
