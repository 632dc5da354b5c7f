package com.plugin.account.data;

/** An entry of the account data cache, such as an error a licence item reports. */
public interface CacheEntry {
}
