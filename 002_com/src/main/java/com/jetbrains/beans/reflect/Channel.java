/*
 * Contract for receiving a non-null object by key and sending values.
 */
package com.jetbrains.beans.reflect;

import org.jetbrains.annotations.NotNull;

public interface Channel<Data> {
    @NotNull
    Object receive(long key);

    void send(byte key, long key1);
}
