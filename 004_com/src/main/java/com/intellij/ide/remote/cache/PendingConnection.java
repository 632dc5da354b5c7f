package com.intellij.ide.remote.cache;

/** A connection request still waiting for its result (awaited reflectively). */
public interface PendingConnection {
}
