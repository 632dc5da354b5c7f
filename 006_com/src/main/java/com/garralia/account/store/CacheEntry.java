package com.garralia.account.store;

/**
 * An entry of the account store that a dialog shows or acts on.
 */
public interface CacheEntry {
}
