package com.intellij.ide.cache;

/** The account session a client session runs in. */
public interface Session {
}
