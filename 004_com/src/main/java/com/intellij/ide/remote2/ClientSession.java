package com.intellij.ide.remote2;

/** The client's session with the remote backend. */
public interface ClientSession {
}
