package com.garralia.dialog;

/** The properties a session handler's state holds. */
final class PropertyKeys {
    static final PropertyKey<ItemEvent> OVERRIDE_ITEM = new PropertyKey<>("overrideItem");
    static final PropertyKey<ItemEvent> BASE_ITEM = new PropertyKey<>("baseItem");
    static final PropertyKey<ItemEvent> CURRENT_ITEM = new PropertyKey<>("currentItem");
    static final PropertyKey<Object> STATUS = new PropertyKey<>("status");
    static final PropertyKey<Object> LICENSE = new PropertyKey<>("license");
    static final PropertyKey<Object> LICENSE_KEY = new PropertyKey<>("licenseKey");
    static final PropertyKey<BoolValue<?>> ENTRY_RESULT = new PropertyKey<>("entryResult");
    static final PropertyKey<Object> CACHE_ENTRY = new PropertyKey<>("cacheEntry");
    static final PropertyKey<Runnable> ENTRY_ACTION = new PropertyKey<>("entryAction");
    static final PropertyKey<Object> PROJECT_EVENT = new PropertyKey<>("projectEvent");

    private PropertyKeys() {
    }
}
