package com.g.A.W.cache;

import com.app.common.data.CacheEntry;
import com.plugin.core.common.LicenseException;
import com.plugin.core.common.LicenseItem;

/** The licence item of a licence key: the key entered, the entry it gave, and its validation. */
public interface Awaiting extends LicenseItem<Object> {
    /** What the licence server says of the key's licence. */
    interface Details {
        int getId();
    }

    void setKey(String key);

    String getKey();

    CacheEntry getEntry();

    Details getDetails();

    void validate() throws LicenseException;
}
