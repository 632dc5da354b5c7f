package com.intellij.ide.cache;

/** Provides the connection requests of a client session; it is the session the consent dialogs hand on as well. */
public interface ServiceProvider extends Session {
}
