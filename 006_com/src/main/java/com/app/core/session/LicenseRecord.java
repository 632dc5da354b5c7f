package com.app.core.session;

import com.app.data.account.CacheEntry;

/** A licence record of a session, holding the cached entry it was read from. */
public interface LicenseRecord {
    CacheEntry getCacheEntry();
}
