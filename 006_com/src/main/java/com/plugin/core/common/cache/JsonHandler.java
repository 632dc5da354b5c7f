package com.plugin.core.common.cache;

/**
 * Receives the structure of cached JSON data as Decryptor reads it; the name is the field holding the object,
 * array or value (null at the top and inside arrays). Returning false stops the reading.
 */
public interface JsonHandler {

    boolean enterObject(String name);

    boolean exitObject(String name);

    boolean enterArray(String name);

    boolean exitArray(String name);

    boolean bindValue(String name, String value);
}
