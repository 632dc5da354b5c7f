package com.jetbrains.beans.reflect;

// A store of names and their indices, as DefaultValueStore keeps them.
interface ValueStore {
    void putValue(long key, String name, int index);

    String lookupName(long key, int index);

    int findIndex(String name, long key);
}
