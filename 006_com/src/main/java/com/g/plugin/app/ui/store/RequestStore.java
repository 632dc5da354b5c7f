package com.g.plugin.app.ui.store;

/** Store a banner panel requests its values from. */
public interface RequestStore {

    Object request(long key, StoreKeys what);
}
