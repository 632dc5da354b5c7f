package com.plugin.core.common;

import com.plugin.account.data.CacheEntry;
import com.plugin.core.common.cache.FlushException;

import org.jetbrains.annotations.Nullable;

public interface LicenseItem<E> {

    /**
     * May return null when there is no error entry.
     */
    @Nullable CacheEntry getError();

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void begin();

    void accept(E element) throws LicenseException;

    void finish();

    void close();

    void flush() throws FlushException;

    /** Gets the item ready before it is asked (a registry's release). */
    void prepare();

    /** Asks the item again. */
    void update();

    /** The licence entry the item has loaded, or null. */
    @Nullable com.app.common.data.CacheEntry getCacheEntry();
}
