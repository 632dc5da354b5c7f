package com.g.A.W.cache;

import com.plugin.core.common.LicenseItem;

/** The licence item of a licence server: sends a request and is reset after a failed one. */
public interface TicketClient extends LicenseItem<Object> {
    void submit(LicenseCallback callback);

    void reset();
}
