package com.g.A.W.cache;

import com.app.common.data.CacheEntry;

/** A cache entry read from a licence file; resolved once the file's licence is known. */
public interface LicenseFile extends CacheEntry {
    boolean isResolved();
}
