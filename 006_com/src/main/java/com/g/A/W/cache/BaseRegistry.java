package com.g.A.W.cache;

/** Base of the registries a {@link CacheContext} hands out, each with the description shown for it. */
abstract class BaseRegistry {
    protected final String description;

    BaseRegistry(CacheContext owner, String description) {
        this.description = description;
    }

    String getDescription() {
        return description;
    }
}
