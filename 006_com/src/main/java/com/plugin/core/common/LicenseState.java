package com.plugin.core.common;

/** What a licence context says of one licence: its value, whether it is known, and a detail text. */
public final class LicenseState {
    private final License2 license;
    private final Object value;
    private final boolean known;
    private final String detail;

    public LicenseState(License2 license, Object value, boolean known, String detail) {
        this.license = license;
        this.value = value;
        this.known = known;
        this.detail = detail;
    }

    public License2 getLicense() {
        return license;
    }

    public Object getValue() {
        return value;
    }

    public boolean isKnown() {
        return known;
    }

    public String getDetail() {
        return detail;
    }

    /** The cache entry the licence's value is, or null. */
    public com.app.common.data.CacheEntry getEntry() {
        return value instanceof com.app.common.data.CacheEntry ? (com.app.common.data.CacheEntry) value : null;
    }
}
