package com.garralia.app.core.ui.dialog.relay;

import com.plugin.core.common.AccountSession;

/** The account sessions the licence is held by; null while none holds it. */
final class Licensed {
    private static volatile AccountSession[] sessions;

    static AccountSession[] sessions() {
        return sessions;
    }
}
