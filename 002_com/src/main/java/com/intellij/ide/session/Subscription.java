package com.intellij.ide.session;

/** A subscription to a session value's changes, as a remote proxy returns it. */
public interface Subscription {
}
