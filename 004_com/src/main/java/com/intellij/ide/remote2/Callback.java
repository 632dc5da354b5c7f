package com.intellij.ide.remote2;

/** A listener a client session notifies. */
public interface Callback {
}
