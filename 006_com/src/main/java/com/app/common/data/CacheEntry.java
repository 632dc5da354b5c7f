package com.app.common.data;

/** A cached licence entry; loaded once its content has been read. */
public interface CacheEntry {
    boolean isLoaded();
}
