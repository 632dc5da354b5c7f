package com.plugin.core.common.cache;

/** Names a field of cached JSON data that a value is read from. */
public interface Encoding {

    String name();
}
