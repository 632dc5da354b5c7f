package com.intellij.ide.session;

/** A session's connection, asked for its status. */
public interface Connection {
}
