package com.intellij.ide.remote.cache;

/** What a pending connection completes with. */
public interface ConnectionResult {
}
