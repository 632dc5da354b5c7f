package com.g.A.W.cache;

/** Whether an item may be selected in a licence entry. */
enum Mode {
    ENABLED,
    DISABLED;

    boolean isEnabled() {
        return this == ENABLED;
    }
}
