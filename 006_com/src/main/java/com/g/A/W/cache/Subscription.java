package com.g.A.W.cache;

import java.util.Date;

/** Query of whether the named subscription holds between its dates (strictly: without a grace period). */
final class Subscription {
    private final String name;
    private final Date expiresAt;
    private final Date validFrom;
    private final boolean strict;

    Subscription(String name, Date expiresAt, Date validFrom, boolean strict) {
        this.name = name;
        this.expiresAt = expiresAt;
        this.validFrom = validFrom;
        this.strict = strict;
    }

    String getName() {
        return name;
    }

    Date getExpiresAt() {
        return expiresAt;
    }

    Date getValidFrom() {
        return validFrom;
    }

    boolean isStrict() {
        return strict;
    }
}
