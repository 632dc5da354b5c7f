package com.app.data.account;

/** An account's cached licence entry. */
public interface CacheEntry {
}
