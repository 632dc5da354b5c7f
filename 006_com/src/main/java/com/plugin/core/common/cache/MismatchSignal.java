package com.plugin.core.common.cache;

/** A JSON handler stopped the reading: the data is not (or no longer) what it looks for. */
final class MismatchSignal extends RuntimeException {
    MismatchSignal() {
        super(null, null, false, false);
    }
}
