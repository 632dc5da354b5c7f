package com.g.plugin.app.ui.store;

/** What a banner panel can request from its store. */
public enum StoreKeys {
    /** The action the panel's button runs. */
    ACTION
}
