package com.intellij.ide.cache;

/** A change of the account session a consent request waits for. */
public interface ChangeEvent {
}
